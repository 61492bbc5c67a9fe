/*
 * Bundles the fields of a registration request, all set once through the constructor and never
 * read or changed by code in this class.
 */
package com.belnorex.etiekang.business.loginregister.models;

public class RegisterPersonInformationBeforeBean {

    private String ph;
    private String pas;
    /**
     * sex and sk are boxed Integer, so they may be null, unlike the primitive int type.
     */
    private Integer sex;
    private String born;
    private Integer sk;
    /**
     * longi and lati are held as strings, not as numbers.
     */
    private String longi;
    private String lati;
    private int type;
    private String userId;
    private String headImg;
    private String nick;

    public RegisterPersonInformationBeforeBean(String ph, String pas, Integer sex, String born, Integer sk, String longi, String lati, int type, String userId, String headImg, String nick) {
        this.ph = ph;
        this.pas = pas;
        this.sex = sex;
        this.born = born;
        this.sk = sk;
        this.longi = longi;
        this.lati = lati;
        this.type = type;
        this.userId = userId;
        this.headImg = headImg;
        this.nick = nick;
    }
}
