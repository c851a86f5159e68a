/*
 * Serializable bean for a logged-in account. It holds identity and contact details, login name and
 * password, a session token, a balance as text, and store and admin fields such as car wash id,
 * chain flag and a super password. All fields are strings with getters and setters that store or
 * return the value as given, with no checks. toString prints only a subset of the fields.
 */
package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

/**
 * serialVersionUID is fixed at 1L, so previously serialized instances still deserialize after
 * compatible field changes; changing the number makes them fail with InvalidClassException.
 */
public class User implements Serializable {

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    private String member_id;//用户id

    private String member_name;//姓名

    private String member_pid;//身份证号

    private String member_address;//地址

    private String member_phone;//手机号

    private String login_name;//登录名

    private String login_password;//密码

    /**
     * Returned unchanged by getToken; nothing in this class tracks its expiry or replaces it.
     */
    private String token;//token

    private String member_birthday;

    private String member_level;

    private String member_sex;

    private String member_age;

    /**
     * Held as a string here, whereas Status keeps account_remainder as a double; moving a value
     * between them needs an explicit conversion.
     */
    private String account_remainder;//账户余额

    private String car_wash_id;

    private String admin_name;

    /**
     * A string rather than a boolean; no mapping of its values is defined in this class.
     */
    private String if_chain;//是否是品牌门店

    private String admin_id;

    /**
     * Also a string flag with no value mapping here.
     */
    private String if_first_presented;

    private String super_password;//超级用户密码

    private String admin_phone;

    /**
     * Only calls Object's constructor, so every field starts as null until a setter fills it.
     */
    public User() {
        super();
    }

    public String getAdmin_phone() {
        return admin_phone;
    }

    public void setAdmin_phone(String admin_phone) {
        this.admin_phone = admin_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSuper_password() {
        return super_password;
    }

    public void setSuper_password(String super_password) {
        this.super_password = super_password;
    }

    public String getCar_wash_id() {
        return car_wash_id;
    }

    public void setCar_wash_id(String car_wash_id) {
        this.car_wash_id = car_wash_id;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getIf_chain() {
        return if_chain;
    }

    public void setIf_chain(String if_chain) {
        this.if_chain = if_chain;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getIf_first_presented() {
        return if_first_presented;
    }

    public void setIf_first_presented(String if_first_presented) {
        this.if_first_presented = if_first_presented;
    }

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getMember_pid() {
        return member_pid;
    }

    public void setMember_pid(String member_pid) {
        this.member_pid = member_pid;
    }

    public String getMember_address() {
        return member_address;
    }

    public void setMember_address(String member_address) {
        this.member_address = member_address;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public void setMember_birthday(String member_birthday) {
        this.member_birthday = member_birthday;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    /**
     * Returns the stored string as is; callers needing a number must parse it themselves.
     */
    public String getAccount_remainder() {
        return account_remainder;
    }

    public void setAccount_remainder(String account_remainder) {
        this.account_remainder = account_remainder;
    }

    public String getMember_age() {
        return member_age;
    }

    public void setMember_age(String member_age) {
        this.member_age = member_age;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as "null". It includes
     * twelve fields, among them login_password and member_pid, and omits eight: token,
     * car_wash_id, admin_name, if_chain, admin_id, if_first_presented, super_password and
     * admin_phone.
     */
    @Override
    public String toString() {
        return "User [login_password=" + login_password + ", member_pid="
                + member_pid + ", member_address=" + member_address
                + ", member_name=" + member_name + ", member_birthday="
                + member_birthday + ", member_phone=" + member_phone
                + ", account_remainder=" + account_remainder + ", member_age="
                + member_age + ", login_name=" + login_name
                + ", member_level=" + member_level + ", member_id=" + member_id
                + ", member_sex=" + member_sex + "]";
    }

}
