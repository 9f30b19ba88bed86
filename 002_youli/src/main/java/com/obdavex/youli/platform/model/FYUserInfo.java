/*
 * Holds the strings that describe a logged-in user. It only stores what its setters are given and
 * does no checking, so each field is null until it is set. In this document FYRealNameView fills
 * every field from FYUserData and hands the object to the login listener's loginSuccess, and the
 * test base reads back its account.
 */
package com.obdavex.youli.platform.model;

/** The logged-in user as the game receives it. */
public class FYUserInfo {
    private String uuid;
    private String account;
    private String username;
    private String sessionid;
    private String nickname;
    /**
     * A String rather than a boolean. FYRealNameView copies it from FYUserData.getIsvisitor().
     */
    private String isvistor;
    /**
     * Holds the real-name flag as a string. After a successful real-name request FYRealNameView
     * fills it with "1", the value it has just stored.
     */
    private String realname;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsvistor() {
        return isvistor;
    }

    public void setIsvistor(String isvistor) {
        this.isvistor = isvistor;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
