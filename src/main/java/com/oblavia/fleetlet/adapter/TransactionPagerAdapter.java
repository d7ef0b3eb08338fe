/*
 * Supplies a four-page pager whose pages are agreement, checklist, damage and signature fragments,
 * in that order. Each call to getItem builds a new fragment and passes it the same transaction
 * details under the "Agreement" key, when they are present.
 */
package com.oblavia.fleetlet.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.fragment.DamageFragment;
import com.oblavia.fleetlet.fragment.InAgreementFragment;
import com.oblavia.fleetlet.fragment.InCheckListFragment;
import com.oblavia.fleetlet.fragment.SignatureFragment;

public class TransactionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at four. It must match the number of cases in getItem, or any extra position gets
     * null.
     */
    private static int pageCount = 4;
    TransactionDetails agreement;

    public TransactionPagerAdapter(FragmentManager fm, TransactionDetails agreement) {
        super(fm);
        this.agreement = agreement;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args=new Bundle();
        // Without details the fragment gets an empty bundle, so its "Agreement" lookup finds
        // nothing.
        if (agreement!=null) {args.putParcelable("Agreement",agreement);}
        switch (position) {
            case 0:
                fragment = new InAgreementFragment();
                break;
            case 1:
                fragment = new InCheckListFragment();
                break;
            case 2:
                fragment = new DamageFragment();
                break;
            case 3:
                fragment = new SignatureFragment();
                break;
            default:
                // Positions outside 0 to 3 return null, and no arguments are set.
                return null;
        }
        fragment.setArguments(args);
        return fragment;
    }

}
