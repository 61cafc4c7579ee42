package com.rendavio.nmbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.PolicyLawActivity;
import com.rendavio.nmbd.activity.ViewMoreNewsActivity;

/**
 * 志智双扶: two tiles, the news list (扶志) and the policy documents (扶智).
 */
public class DoublesupportFragment extends LazyFragment {
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.policy)
    ImageView policy;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doublesupport, null);
        unbinder = ButterKnife.bind(this, view);
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewMoreNewsActivity.class);
                intent.putExtra("category", "2");
                startActivity(intent);
            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PolicyLawActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
