/*
 * Mutable record for one VPN server, kept in public fields with plain accessor pairs around them.
 * Nothing checks or copies the values, so callers can use the fields or the methods
 * interchangeably. Each server links to its group through GroupId, and Favorite and Premium start
 * as false until they are set.
 */
package com.garvira.vpn.proxy.core.network.models;

import android.graphics.Bitmap;

import signal.SignalStrength;

public class ServerModel {
    public String ID;
    public String Name;
    public String Description;
    public String File;
    public String GroupId;
    public String IP;
    public boolean Favorite = false;
    public boolean Premium = false;
    public Bitmap Image;
    public String Flag;
    public String tag;
    public String config;
    public SignalStrength strength;

    public String GetDescription() {
        return this.Description;
    }

    public boolean GetFavorite() {
        return this.Favorite;
    }

    /**
     * Reads the File field, so the "file ID" is the same string that SetFileID or a direct write
     * stored.
     */
    public String GetFileID() {
        return this.File;
    }

    public String GetFlag() {
        return this.Flag;
    }

    /**
     * Exposes GroupId under the shorter name Group; SetGroup writes the same field.
     */
    public String GetGroup() {
        return this.GroupId;
    }

    public String GetID() {
        return this.ID;
    }

    public Bitmap GetImage() {
        return this.Image;
    }

    public String GetIp() {
        return this.IP;
    }

    public String GetName() {
        return this.Name;
    }

    public boolean GetPremium() {
        return this.Premium;
    }

    public void SetDescription(String description) {
        this.Description = description;
    }

    public void SetFavorite(boolean favorite) {
        this.Favorite = favorite;
    }

    public void SetFileID(String file) {
        this.File = file;
    }

    public void SetFlag(String flag) {
        this.Flag = flag;
    }

    public void SetGroup(String groupID) {
        this.GroupId = groupID;
    }

    public void SetID(String ID) {
        this.ID = ID;
    }

    public void SetImage(Bitmap image) {
        this.Image = image;
    }

    public void SetIp(String IP) {
        this.IP = IP;
    }

    public void SetName(String name) {
        this.Name = name;
    }

    public void SetPremium(boolean premium) {
        this.Premium = premium;
    }

    /**
     * config, tag and strength use lower-case accessor names, unlike the other fields, and stay
     * null until they are set.
     */
    public String getConfig() {
        return this.config;
    }

    public SignalStrength getStrength() {
        return this.strength;
    }

    public String getTag() {
        return this.tag;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setStrength(SignalStrength strength) {
        this.strength = strength;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
