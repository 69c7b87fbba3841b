/*
 * Mutable holder for one group's display data: id, name, flag string, server count, bitmap image,
 * description, and favorite and premium flags. Fields are public, so the Get and Set pairs are
 * optional accessors with no validation. GetCount and SetCount read and write Servers.
 */
package com.garvira.vpn.proxy.domain.models;

import android.graphics.Bitmap;

public class GroupModel {
    
    public String ID;
    public String Name;
    public String Flag;
    public int Servers;
    public Bitmap Image;
    public String description;
    /**
     * Has no accessor in this class and defaults to false, like Premium.
     */
    public boolean Favorite = false;
    public boolean Premium = false;

	public int GetCount(){
		return Servers;
	}
	public String GetFlag(){
		return Flag;
	}
	public String GetID(){
		return ID;
	}
	public Bitmap GetImage(){
		return Image;
	}
	public String GetName(){
		return Name;
	}
	public boolean GetPremium(){
		return Premium;
	}
	public void SetCount(int newServers){
		Servers = newServers;
	}
	public void SetFlag(String newFlag){
		Flag = newFlag;
	}
	public void SetID(String newID){
		ID = newID;
	}
	public void SetImage(Bitmap newImage){
		Image = newImage;
	}
	public void SetName(String newName){
		Name = newName;
	}
	public void SetPremium(boolean newPremium){
		Premium = newPremium;
	}

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
