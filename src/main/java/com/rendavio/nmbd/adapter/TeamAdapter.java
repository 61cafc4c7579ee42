/*
 * Shows a RecyclerView of NIM teams, each row with an avatar and a label made of the team name and
 * member count, and opens a team chat session when a row is tapped. teamList is read by reference,
 * and the adapter sends no change notifications of its own.
 */
package com.rendavio.nmbd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.team.model.Team;
import com.rendavio.nmbd.R;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {

    private Context context;
    private List<Team> teamList;

    public TeamAdapter(Context context, List<Team> teamList) {
        this.context = context;
        this.teamList = teamList;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so RecyclerView can place the row
        // itself.
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.nim_recent_contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        Team team = teamList.get(position);
        // An empty icon URL falls back to the bundled group avatar drawable, so Glide receives
        // either a resource id or the URL string.
        Object object=StringUtil .isEmpty(team.getIcon())?R.drawable.nim_avatar_group:team.getIcon();
        Glide.with(context).load(object)
                .into(holder.headImageView);
        Log.e("aa", "onBindViewHolder: "+team.getIcon());
        StringBuffer stringBuffer = new StringBuffer();
        // For a team named "Study" with 12 members, the label reads "Study(12人)".
        stringBuffer.append(team.getName()).append("(").append(team.getMemberCount()).append("人)");
        holder.nickName.setText(stringBuffer.toString());
    }

    @Override
    public int getItemCount() {
        return teamList == null ? 0 : teamList.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        HeadImageView headImageView;
        TextView nickName;

        @SuppressLint("WrongViewCast")
        public TeamViewHolder(View view) {
            super(view);
            headImageView = (HeadImageView) view.findViewById(R.id.img_head);
            nickName = (TextView) view.findViewById(R.id.tv_nickname);
            // The listener is set once per holder, so it looks up the team by the holder's adapter
            // position at tap time rather than the position it was first bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    NimUIKit.startTeamSession(context, teamList.get(index).getId());
                }
            });
        }
    }
}
