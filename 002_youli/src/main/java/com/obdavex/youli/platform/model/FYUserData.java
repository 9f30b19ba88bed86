/*
 * A mutable singleton of eleven string fields describing the current user. FYBaseReq reads the
 * username and uuid to sign requests, and FYUserDataStorage stores seven of the fields. Flags such
 * as isvisitor, isRealName and logincount are held as text and never parsed here.
 */
package com.obdavex.youli.platform.model;

/** The current user, filled from the login reply. */
public class FYUserData {
    /**
     * Not final, because clear swaps in a new object.
     */
    private static FYUserData instance = new FYUserData();
    private String uuid;
    private String account;
    private String username;
    private String nickname;
    private String time;
    private String token;
    private String sessionid;
    private String isvisitor;
    private String isRealName;
    private String logincount;
    private String announcement;

    public static FYUserData getInstence() {
        return instance;
    }

    /** Forgets the current user. */
    public static void clear() {
        // Replacing the object rather than its fields means a reference taken earlier from
        // getInstence keeps the old user's values, so callers must fetch the instance again after
        // a logout.
        instance = new FYUserData();
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getIsvisitor() {
        return isvisitor;
    }

    public void setIsvisitor(String isvisitor) {
        this.isvisitor = isvisitor;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public String getLogincount() {
        return logincount;
    }

    public void setLogincount(String logincount) {
        this.logincount = logincount;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
