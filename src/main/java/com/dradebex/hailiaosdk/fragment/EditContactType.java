/*
 * Editor modes that travel between screens as strings. fromString maps a constant's name back to
 * that constant and returns null for any other string.
 */
package com.dradebex.hailiaosdk.fragment;

public enum EditContactType {
    EDITCONTACT_ADD, EDITCONTACT_EDIT;

    public static EditContactType fromString(String arg) {
        if (arg.equals(EditContactType.EDITCONTACT_ADD.toString()))
            return EditContactType.EDITCONTACT_ADD;
        else if (arg.equals(EditContactType.EDITCONTACT_EDIT.toString()))
            return EditContactType.EDITCONTACT_EDIT;
        else
            return null;
    }
}
