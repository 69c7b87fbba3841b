/*
 * Mutable holder for one server group, with public fields and getter/setter pairs that read and
 * write them directly. GetCount and SetCount use the Servers field, and Favorite and Premium start
 * as false.
 */
package com.garvira.vpn.proxy.core.network.models;

import android.graphics.Bitmap;

public class GroupModel {

    public String ID;
    public String Name;
    public int Servers;
    public String Flag;
    public boolean Favorite = false;
    public boolean Premium = false;
    public Bitmap Image;
    public String description;

    /**
     * Returns the stored Servers value as it is; nothing here counts a list of servers.
     */
    public int GetCount() {
        return this.Servers;
    }

    public String GetFlag() {
        return this.Flag;
    }

    public String GetID() {
        return this.ID;
    }

    public Bitmap GetImage() {
        return this.Image;
    }

    public String GetName() {
        return this.Name;
    }

    public boolean GetPremium() {
        return this.Premium;
    }

    public void SetCount(int count) {
        this.Servers = count;
    }

    public void SetFlag(String flag) {
        this.Flag = flag;
    }

    public void SetID(String ID) {
        this.ID = ID;
    }

    public void SetImage(Bitmap image) {
        this.Image = image;
    }

    public void SetName(String name) {
        this.Name = name;
    }

    public void SetPremium(boolean premium) {
        this.Premium = premium;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
