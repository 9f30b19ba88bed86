/*
 * An eagerly created, mutable singleton of fourteen string fields with plain getters and setters.
 * Every field is null until it is set, setters overwrite without checks, and nothing is
 * synchronized, so writers and readers should stay on one thread. Each value holds whatever the
 * last setter stored.
 */
package com.obdavex.youli.platform.help;

/** The user center's data: raw and masked phone, name and identity, and the account's states. */
public class FYUserCenterInfo {
    /**
     * Not final, yet nothing here reassigns it, so the one instance lasts for the process.
     */
    private static FYUserCenterInfo instance = new FYUserCenterInfo();
    private String nickname;
    private String msg;
    private String bonus;
    private String username;
    /**
     * phonestring, nameString and idnityString sit beside phone, name and idnity below; setting
     * one of a pair never updates the other, so both must be set together.
     */
    private String phonestring;
    private String nameString;
    private String idnityString;
    private String phone;
    private String name;
    private String idnity;
    /**
     * qqData, weiboData, realname and weixin are kept as text, and any parsing is left to whoever
     * reads them.
     */
    private String qqData;
    private String weiboData;
    private String realname;
    private String weixin;

    public static FYUserCenterInfo getInstance() {
        return instance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhonestring() {
        return phonestring;
    }

    public void setPhonestring(String phonestring) {
        this.phonestring = phonestring;
    }

    public String getNameString() {
        return nameString;
    }

    public void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public String getIdnityString() {
        return idnityString;
    }

    public void setIdnityString(String idnityString) {
        this.idnityString = idnityString;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdnity() {
        return idnity;
    }

    public void setIdnity(String idnity) {
        this.idnity = idnity;
    }

    public String getQqData() {
        return qqData;
    }

    public void setQqData(String qqData) {
        this.qqData = qqData;
    }

    public String getWeiboData() {
        return weiboData;
    }

    public void setWeiboData(String weiboData) {
        this.weiboData = weiboData;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
