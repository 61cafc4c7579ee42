/*
 * Defines four device models with display labels, which getFromString resolves from their constant
 * names.
 */
package com.dradebex.hailiaosdk.constant;

public enum MachineVersion {
    HLH1("h1"),
    HLH2("h2"),
    HLH3("h3"),
    L600("手持机");
    private String _str;

    MachineVersion(String str) {
        this._str = str;
    }

    public static MachineVersion getFromString(String str) {
        // Expects the constant name such as "HLH2", not the label "h2". Null throws because equals
        // is called on it, and unmatched text returns null.
        if (str.equals(MachineVersion.HLH1.toString()))
            return MachineVersion.HLH1;
        if (str.equals(MachineVersion.HLH2.toString()))
            return MachineVersion.HLH2;
        if (str.equals(MachineVersion.HLH3.toString()))
            return HLH3;
        if (str.equals(MachineVersion.L600.toString()))
            return L600;
        return null;
    }

    public String str() {
        return this._str;
    }
}
