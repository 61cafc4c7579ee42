/*
 * Runs on the UI thread and hands a filtered list to the fragment, but only while its task's
 * request number still equals ImportContactFragment.requestId.
 */
package com.dradebex.hailiaosdk.fragment;

import java.util.List;

class ContactFilterPost implements Runnable {
    final ContactFilterTask task;
    final List list;

    ContactFilterPost(ContactFilterTask argTask, List argList) {
        task = argTask;
        list = argList;
    }

    @Override
    public void run() {
        if (task.position == ImportContactFragment.requestId) {
            task.fragment.updateContactList(list);
        }
    }
}
