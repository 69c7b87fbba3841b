/*
 * Mutable record for a single server entry, holding identity, display, location, grouping and
 * connection data in public fields with pass-through getters and setters. No accessor validates or
 * converts its input. GroupId ties a server to a group by id string, and File is exposed through
 * GetFileID and SetFileID. Both boolean flags default to false, and every other field starts null
 * until it is set.
 */
package com.garvira.vpn.proxy.domain.models;

import android.graphics.Bitmap;

import com.garvira.vpn.proxy.appLevel.utils.enums.ServerStrength;

public class ServerModel {
    public String ID;
    public String Name;
    public String Flag;
    public String IP;
    public Bitmap Image;
    public String GroupId;
    public String Description;
    /**
     * Read and written through GetFileID and SetFileID rather than accessors named after the
     * field.
     */
    public String File;
    public String tag;
    /**
     * Holds a ServerStrength value and stays null until setStrength is called.
     */
    public ServerStrength strength;
    public boolean Favorite = false;
    public boolean Premium = false;

    /**
     * Kept as strings, so callers must parse them before any numeric use; both are null until set.
     */
    public String lat;
    public String lng;



    public String GetDescription(){
		return Description;
	}
	public boolean GetFavorite(){
		return Favorite;
	}
	public String GetFileID(){
		return File;
	}
	public String GetFlag(){
		return Flag;
	}
	public String GetGroup(){
		return GroupId;
	}
	public String GetID(){
		return ID;
	}
	public Bitmap GetImage(){
		return Image;
	}
	public String GetIp(){
		return IP;
	}
	public String GetName(){
		return Name;
	}
	public boolean GetPremium(){
		return Premium;
	}

	public void SetDescription(String newDescription){
		Description = newDescription;
	}
	public void SetFavorite(boolean newFavorite){
		Favorite = newFavorite;
	}
	public void SetFileID(String newFile){
		File = newFile;
	}
	public void SetFlag(String newFlag){
		Flag = newFlag;
	}
	public void SetGroup(String newGroupId){
		GroupId = newGroupId;
	}
	public void SetID(String newID){
		ID = newID;
	}
	public void SetImage(Bitmap newImage){
		Image = newImage;
	}
	public void SetIp(String newIP){
		IP = newIP;
	}
	public void SetName(String newName){
		Name = newName;
	}
	public void SetPremium(boolean newPremium){
		Premium = newPremium;
	}

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    /**
     * Declared among the methods but an ordinary public field like the rest, null until setConfig.
     */
    public String config;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }



    public ServerStrength getStrength() {
        return strength;
    }
    public void setStrength(ServerStrength strength) {
        this.strength = strength;
    }

    public String getLat() {
        return lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }
    public void setLng(String lng) {
        this.lng = lng;
    }
}
