package com.zenretro.hsbdimlibrary.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zenretro.hsbdimlibrary.adapter.GroupItemAdapter;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.Group;
import com.zenretro.hsbdimlibrary.pojo.TxtContent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat pane beside the group list in two-pane mode: shows the stored messages of the group
 * passed as the Parcelable argument "group", oldest at the top.
 */
public class ChatFragment extends Fragment {

    private Group group;
    private ArrayAdapter<String> adapter;
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            group = getArguments().getParcelable("group");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setStackFromBottom(true);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (group == null) {
            return;
        }
        disposable = ImDatabase.getInstance(view.getContext()).messageDao().getMessages(group.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, e -> {
                });
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private void showMessages(List<Message> messages) {
        adapter.clear();
        // The query gives the newest first
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            String name = message.user != null ? message.user.getName() : message.sourceId;
            adapter.add(name + ": " + text(message));
        }
    }

    private static String text(Message message) {
        String body = null;
        if (message.contentType == ContentTypeEnum.TXT) {
            TxtContent content = JSON.parseObject(message.content, TxtContent.class);
            body = content != null ? content.getBody() : null;
        }
        return GroupItemAdapter.summary(message.contentType, body);
    }
}
