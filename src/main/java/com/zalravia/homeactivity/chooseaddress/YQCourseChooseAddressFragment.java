package com.zalravia.homeactivity.chooseaddress;

import androidx.fragment.app.Fragment;

/**
 * The region choice as a page. The course mall only declares a field of this type and chooses
 * its region through {@link YQCourseChooseAddressDialog}.
 */
public class YQCourseChooseAddressFragment extends Fragment {
}
