/*
 * Builds the pages of an exam pager: one page per question followed by a final answer-sheet page.
 * Both the count and the page choice read the total from the static ExamolActivity.examolInfo,
 * which must be set, with a numeric total, before the pager asks for pages. Integer.parseInt
 * throws NumberFormatException on a non-numeric total.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rendavio.nmbd.activity.ExamolActivity;
import com.rendavio.nmbd.fragment.QuestionItemFragment;
import com.rendavio.nmbd.fragment.ScantronItemFragment;

public class ItemPageAdapter extends FragmentStatePagerAdapter {
    Context context;

    public ItemPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // With a total of "10", positions 0 to 9 give question pages and position 10 gives the
        // answer sheet.
        if (position == Integer.parseInt(ExamolActivity.examolInfo.getTotalQuestions())) {
            return new ScantronItemFragment();
        } else {
            return new QuestionItemFragment(position);
        }
    }

    @Override
    public int getCount() {
        // The extra 1 makes room for the answer-sheet page after the last question.
        return Integer.parseInt(ExamolActivity.examolInfo.getTotalQuestions()) + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager discard and rebuild every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
