package com.zalravia.map.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages the plan or course fragments of the home tab in a ViewPager2, in list order.
 */
class YQFragmentPagerAdapter(host: Fragment, private val fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(host) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment = fragments[position]
}
