/*
 * Builds both drawer fragments once, in the constructor, and hands them out by position, so the
 * pager always has exactly two pages in the order chosen there.
 */
package com.zalravia.base.play.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravia.base.play.fragment.YQVideoChatFragment;
import com.zalravia.base.play.fragment.YQVideoNoteFragment;

/**
 * The two pages of the player's landscape drawer: chat then notes, or notes first when a replay
 * has notes to show.
 */
public class YQVideoDrawerPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public YQVideoDrawerPagerAdapter(FragmentManager fm, boolean isLive, boolean notesFirst, boolean landscapeMode) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // One Bundle serves as the arguments of both fragments, so both read the same isLive flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        YQVideoChatFragment chatFragment = new YQVideoChatFragment();
        chatFragment.setArguments(bundle);
        chatFragment.setLandscapeMode(landscapeMode);
        YQVideoNoteFragment noteFragment = new YQVideoNoteFragment();
        noteFragment.setArguments(bundle);
        // A live lesson always puts chat first, whatever notesFirst says. Notes take position 0
        // only for a replay with notesFirst set.
        if (isLive || !notesFirst) {
            fragments = new Fragment[]{chatFragment, noteFragment};
        } else {
            fragments = new Fragment[]{noteFragment, chatFragment};
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
