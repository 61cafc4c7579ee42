/*
 * Moves the import list to the row the adapter gives for the chosen letter's first character. A
 * result of -1 means no such section, and the list stays where it is.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.sortlistview.OnLetterChangedListener;

class ImportSectionSelectListener implements OnLetterChangedListener {
    final ImportContactFragment fragment;

    ImportSectionSelectListener(ImportContactFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = fragment.contactAdapter.getPositionForSection(letter.charAt(0));

        if (position != -1) {
            fragment.contactListView.setSelection(position);
        }
    }
}
