/*
 * Shows three step images and opens a detail screen for whichever one is tapped. onCreateView
 * inflates the layout, binds the three ImageViews through ButterKnife and sets their images. The
 * same binding routes taps to onClick, which picks a target activity and extras by view id. The
 * Unbinder kept at bind time is released in onDestroyView, so the image fields are usable only
 * between those two calls.
 */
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.StandardizationActivity;
import com.rendavio.nmbd.activity.ThreeStepThirdActivity;

public class ThreeStepFragment extends LazyFragment {
    @BindView(R.id.first)
    ImageView first;
    @BindView(R.id.seconde)
    ImageView seconde;
    @BindView(R.id.third)
    ImageView third;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params declared on the XML root are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_three_support, null);
        // The Unbinder returned here is kept, so these bindings are cleared in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        first.setImageResource(R.mipmap.first_step);
        seconde.setImageResource(R.mipmap.seconde_step);
        third.setImageResource(R.mipmap.third_step);
        return view;
    }

    /**
     * Nothing is fetched here, so becoming visible starts no work in this fragment.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each case sends a title and a category string as extras. The first two open
     * StandardizationActivity with categories "1" and "13", and the third opens
     * ThreeStepThirdActivity with "14". Any other id matches no case and does nothing.
     */
    @OnClick({R.id.first, R.id.seconde, R.id.third})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first:
                Intent intent = new Intent(getActivity(), StandardizationActivity.class);
                intent.putExtra("title", "短期脱贫靠项目");
                intent.putExtra("category", "1");
                getActivity().startActivity(intent);

                break;
            case R.id.seconde:
                Intent intentSe = new Intent(getActivity(), StandardizationActivity.class);
                intentSe.putExtra("title", "建成小康靠产业");
                intentSe.putExtra("category", "13");
                getActivity().startActivity(intentSe);
                break;
            case R.id.third:
                Intent intentThi = new Intent(getActivity(), ThreeStepThirdActivity.class);
                intentThi.putExtra("title", "现代尼木靠科教");
                intentThi.putExtra("category", "14");
                getActivity().startActivity(intentThi);
                break;
        }
    }
}
