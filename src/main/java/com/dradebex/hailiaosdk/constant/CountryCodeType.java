/*
 * Maps sixteen countries to three keys each: a display name, a code string of digits, and a
 * one-character id running 0 to 9 and then A to F. Three static lookups resolve a constant from
 * the code string, from the id as an int, or from the constant's own name. Each lookup returns
 * null when nothing matches, so callers must check the result before using it.
 */
package com.dradebex.hailiaosdk.constant;

public enum CountryCodeType {
    CODE_CHINA("中国", "0086", "0"),//中国
    CODE_NORTHKOREA("朝鲜", "00850", "1"),//朝鲜
    CODE_PHILIPPINES("菲律宾","0063", "2"),//菲律宾
    CODE_KOREA("韩国", "0082", "3"),//韩国
    CODE_KYRGYZSTAN("吉尔吉斯坦", "00996", "4"),//吉尔吉斯坦
    CODE_KAMPUCHEA("柬埔寨", "00855", "5"),//柬埔寨
    CODE_LAOS("老挝", "00856", "6"),//老挝
    CODE_NEPAL("尼泊尔", "00977", "7"),//尼泊尔
    CODE_BURMA("缅甸", "0095", "8"),//缅甸
    CODE_MONGOLIA("蒙古", "00976", "9"),//蒙古
    CODE_BANGLADESH("孟加拉", "00880", "A"),//孟加拉
    CODE_MALAYSIA("马来西亚", "0060", "B"),//马来西亚
    CODE_THAILAND("泰国", "0066", "C"),//泰国
    CODE_VIETNAM("越南", "0084", "D"),//越南
    CODE_JAPAN("日本", "0081", "E"),//日本
    CODE_INDIA("印度\t", "0091", "F");//印度 

     /**
      * Display label returned by nameValue(); none of the lookups here reads it.
      */
     private String _nameValue;
    /**
     * Code string that getFromCodeValue compares exactly, leading zeros included; its length is
     * either four or five characters.
     */
    private String _codeValue;
    /**
     * A single hexadecimal digit whose base-16 value is the int that getFromIdValue accepts; for
     * example, CODE_VIETNAM has "D", which is 13.
     */
    private String _idValue;

    CountryCodeType(String nameValue, String codeValue, String idValue) {
        this._nameValue = nameValue;
        this._codeValue = codeValue;
        this._idValue = idValue;
    }

    public static CountryCodeType getFromCodeValue(String country_codeValue) {
        // The argument must not be null, because equals is called on it. The match is exact, so
        // "86" or "+86" returns null rather than CODE_CHINA.
        if (country_codeValue.equals("0086")) {
            return CODE_CHINA;
        }
        if (country_codeValue.equals("00850")) {
            return CODE_NORTHKOREA;
        }
        if (country_codeValue.equals("0063")) {
            return CODE_PHILIPPINES;

        }
        if (country_codeValue.equals("0082")) {
            return CODE_KOREA;

        }
        if (country_codeValue.equals("00996")) {
            return CODE_KYRGYZSTAN;

        }
        if (country_codeValue.equals("00855")) {
            return CODE_KAMPUCHEA;

        }
        if (country_codeValue.equals("00856")) {
            return CODE_LAOS;

        }
        if (country_codeValue.equals("00977")) {
            return CODE_NEPAL;

        }
        if (country_codeValue.equals("0095")) {
            return CODE_BURMA;

        }
        if (country_codeValue.equals("00880")) {
            return CODE_BANGLADESH;

        }
        if (country_codeValue.equals("00976")) {
            return CODE_MONGOLIA;

        }
        if (country_codeValue.equals("0060")) {
            return CODE_MALAYSIA;

        }
        if (country_codeValue.equals("0081")) {
            return CODE_JAPAN;

        }
        if (country_codeValue.equals("0066")) {
            return CODE_THAILAND;

        }
        if (country_codeValue.equals("0084")) {
            return CODE_VIETNAM;

        }
        if (country_codeValue.equals("0091")) {
            return CODE_INDIA;

        }
        return null;
    }

    public static CountryCodeType getFromIdValue(int idValue) {
        // Takes the id as a number rather than as the stored string, with 10 through 15 standing
        // for "A" through "F", so getFromIdValue(10) returns CODE_BANGLADESH.
        // Integer.parseInt(idValue(), 16) gives back the int that returns the same constant, and
        // values outside 0 to 15 return null.
        if (idValue==0) {
            return CODE_CHINA;
        }
        if (idValue==1) { 
            return CODE_NORTHKOREA;
        }
        if (idValue==2) {
            return CODE_PHILIPPINES;

        }
        if (idValue==3) {
            return CODE_KOREA;

        }
        if (idValue==4) {
            return CODE_KYRGYZSTAN;

        }
        if (idValue==5) {
            return CODE_KAMPUCHEA;

        }
        if (idValue==6) {
            return CODE_LAOS;

        }
        if (idValue==7) {
            return CODE_NEPAL;

        }
        if (idValue==8) {
            return CODE_BURMA;

        }
        if (idValue==9) {
            return CODE_MONGOLIA;

        }
        if (idValue==10) {
            return CODE_BANGLADESH;

        }
        if (idValue==11) {
            return CODE_MALAYSIA;

        }
        if (idValue==12) {
            return CODE_THAILAND;

        }
        if (idValue==13) {
            return CODE_VIETNAM;

        }if (idValue==14) {
            return CODE_JAPAN;

        }if (idValue==15) {
            return CODE_INDIA;

        }
 
        return null;
    }

    public static CountryCodeType getFromNameValue(String name) {
        // Despite its name, this compares with toString, which is the constant name such as
        // "CODE_JAPAN", not with nameValue(). Passing the label stored in _nameValue therefore
        // returns null.
        if (name == null)
            return null;
        if (name.equals(CODE_CHINA.toString()))
        { 
            return CODE_CHINA; 
        }
        if (name.equals(CODE_NORTHKOREA.toString())) {
            return CODE_NORTHKOREA;
        }
        if (name.equals(CODE_PHILIPPINES.toString())) {
            return CODE_PHILIPPINES;
        }
        if (name.equals(CODE_KOREA.toString())) {
            return CODE_KOREA;
        }
        if (name.equals(CODE_KYRGYZSTAN.toString())) {
            return CODE_KYRGYZSTAN;
        }
        if (name.equals(CODE_KAMPUCHEA.toString())) {
            return CODE_KAMPUCHEA;
        }
        if (name.equals(CODE_LAOS.toString())) {
            return CODE_LAOS;
        }if (name.equals(CODE_NEPAL.toString())) {
            return CODE_NEPAL;
        }if (name.equals(CODE_BURMA.toString())) {
            return CODE_BURMA;
        }if (name.equals(CODE_MONGOLIA.toString())) {
            return CODE_MONGOLIA;
        }if (name.equals(CODE_BANGLADESH.toString())) {
            return CODE_BANGLADESH;
        }if (name.equals(CODE_MALAYSIA.toString())) {
            return CODE_MALAYSIA;
        }if (name.equals(CODE_JAPAN.toString())) {
            return CODE_JAPAN;
        }if (name.equals(CODE_THAILAND.toString())) {
            return CODE_THAILAND;
        }
        if (name.equals(CODE_VIETNAM.toString())) {
            return CODE_VIETNAM;
        }
        if (name.equals(CODE_INDIA.toString())) {
            return CODE_INDIA;
        }

        return null;
    }

    public String codeValue() {
        return _codeValue;
    }

    /**
     * Returns the id as a one-character string, not as the int that getFromIdValue takes.
     */
    public String idValue() {
        return _idValue;
    }

    public String nameValue() {
        return _nameValue;
    }
 
}
