package com.zalravia.coursedetails.view;

import com.zalravia.base.YQBaseActivity;

/**
 * The base of the course details screens; a WeChat mini program opened from one of them is told
 * where it came from.
 */
public class YQBaseCourseDetailsActivity extends YQBaseActivity {
}
