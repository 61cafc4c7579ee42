/*
 * Lists the user's chat teams. onCreateView keeps the activity as context and inflates the layout;
 * initView then gives the RecyclerView a vertical layout and starts an asynchronous team-list
 * query through the NIM SDK's TeamService. The query's callback builds a TeamAdapter over the
 * returned teams and attaches it, so the list stays empty until that callback succeeds.
 */
package com.rendavio.nmbd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.TeamAdapter;

import java.util.List;

public class TeamFragment extends Fragment {

    /**
     * Captured in onCreateView and used later by the asynchronous callbacks, both to build the
     * adapter and to show Toasts.
     */
    private Context context;
    private int itemType;
    private RecyclerView lvContacts;
    private ContactDataAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TeamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_team, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lvContacts = (RecyclerView) view.findViewById(R.id.group_list);
        // Vertical orientation, not reversed, so the first team appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        lvContacts.setLayoutManager(layoutManager);
        // The adapter is attached only in onSuccess. On failure or exception the list stays empty
        // and a short message is shown to the user.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teamList) {
                Log.d("NetworkUtil", "onSuccess: ");
                // The adapter is built only from the list passed to this callback; teams are not
                // fetched again after this point.
                TeamAdapter adapter = new TeamAdapter(context,teamList);
                lvContacts.setAdapter(adapter);
            }

            @Override
            public void onFailed(int code) {
                Log.e("NetworkUtil", "onFailed: ");
                Toast.makeText(context, "获取群组失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("NetworkUtil", "onException: ");
                Toast.makeText(context, "获取群组失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
