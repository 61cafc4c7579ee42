/*
 * Shows one card per person in the list given to the constructor. Each card has the team name,
 * personal details, and either a unit-and-job block or a job-only block. onCreateViewHolder
 * inflates a row and lets ViewHolder bind its widgets, and onBindViewHolder copies the bean at
 * that position into them. The list is read on every bind and every count, so it must not be null.
 */
package com.rendavio.nmbd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.PersonInVillageBean;

import java.util.List;

public class PersonInVillageAdapter extends RecyclerView.Adapter<PersonInVillageAdapter.ViewHolder> {
    private List<PersonInVillageBean> personInVillageBeanList;
    private Context context;

    public PersonInVillageAdapter(Context context, List<PersonInVillageBean> personInVillageBeanList) {
        this.context = context;
        this.personInVillageBeanList = personInVillageBeanList;
    }

    @Override
    public PersonInVillageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params, and the RecyclerView attaches the row itself.
        View steeringInfoAdapterView = LayoutInflater.from(context).inflate(R.layout.item_person_in_village, parent, false);
        return new ViewHolder(steeringInfoAdapterView);
    }

    @Override
    public void onBindViewHolder(PersonInVillageAdapter.ViewHolder holder, int position) {
        // The heading is the team name followed by the fixed suffix "基本信息".
        holder.txtWorkTeamName.setText(personInVillageBeanList.get(position).getWorkTeamName() + "基本信息");
        holder.name.setText(personInVillageBeanList.get(position).getName());
        holder.sex.setText(personInVillageBeanList.get(position).getSex());
        holder.people.setText(personInVillageBeanList.get(position).getPeople());
        holder.politicalStatus.setText(personInVillageBeanList.get(position).getPoliticalTypeStr());
        holder.telephone.setText(personInVillageBeanList.get(position).getTelephone());
        holder.description.setText(personInVillageBeanList.get(position).getDescription());
        // Type "1" shows the unit row and the job_l0 row, with the job in job_1. Any other type
        // shows only jobLl, with the job in job. Both branches set all three visibilities because
        // a recycled holder keeps the state of the previous person. getWorkTeamType must not
        // return null here.
        if (personInVillageBeanList.get(position).getWorkTeamType().equals("1")){
            holder.unitLl.setVisibility(View.VISIBLE);
            holder.job_10.setVisibility(View.VISIBLE);
            holder.jobLl.setVisibility(View.GONE);

            holder.unit.setText(personInVillageBeanList.get(position).getUnit());
            holder.job_1.setText(personInVillageBeanList.get(position).getJob());
        }else {
            holder.jobLl.setVisibility(View.VISIBLE);
            holder.job_10.setVisibility(View.GONE);
            holder.unitLl.setVisibility(View.GONE);

            holder.job.setText(personInVillageBeanList.get(position).getJob());
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so a null list throws here.
        return personInVillageBeanList.size();
    }

    /**
     * Its fields are filled by PersonInVillageAdapter$ViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_workTeam_name)
        TextView txtWorkTeamName;
        @BindView(R.id.unit)
        TextView unit;
        @BindView(R.id.unit_ll)
        LinearLayout unitLl;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.people)
        TextView people;
        @BindView(R.id.political_status)
        TextView politicalStatus;
        @BindView(R.id.job)
        TextView job;
        @BindView(R.id.job_ll)
        LinearLayout jobLl;
        @BindView(R.id.telephone)
        TextView telephone;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.job_1)
        TextView job_1;
        @BindView(R.id.job_l0)
        LinearLayout job_10;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
