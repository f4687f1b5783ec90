package com.zalravia.lessonlist.lessonlist.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The PDFs of a course of the server stand-in, one group a lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class YQLessonPdfExpandableAdapterTest {

    @Test
    public void eachLessonShowsItsPdfs() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        // Holds either the query or the RequestError, whichever callback runs; if the request
        // fails, the cast after await throws.
        AtomicReference<Object> answer = new AtomicReference<>();
        Injection.provideCourseShowRepository().getCourseQuery(31, new YQICourseCallback<YQCourseQuery>() {
            @Override
            public void onSuccess(YQCourseQuery query) {
                answer.set(query);
            }

            @Override
            public void onFailure(RequestError error) {
                answer.set(error);
            }
        });
        YQCourseQuery query = (YQCourseQuery) StandInServer.await(answer);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() so the activity's views are created under the app theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // The list is only the parent passed to getGroupView and getChildView; the adapter is
        // checked by calling those directly.
        ExpandableListView list = new ExpandableListView(activity);
        YQLessonPdfExpandableAdapter adapter = new YQLessonPdfExpandableAdapter(activity, query.getCourseData().getLessons());
        list.setAdapter(adapter);

        // Two lessons give two groups, and the first lesson has exactly one PDF.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        // A lesson with one PDF hides its header; the PDF row stands for it.
        assertEquals(View.GONE, adapter.getGroupView(0, true, null, list).findViewById(R.id.layout_content).getVisibility());
        View child = adapter.getChildView(0, 0, true, null, list);
        assertEquals("第一讲讲义", ((TextView) child.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals(activity.getString(R.string.learning_lecture_material), ((TextView) child.findViewById(R.id.tv_pdf_type)).getText().toString());
        // The first lesson's PDF is open to try and shows the try label; the second lesson's first
        // PDF hides it.
        assertEquals(View.VISIBLE, child.findViewById(R.id.tv_has_try).getVisibility());
        assertEquals(activity.getString(R.string.lesson_has_try), ((TextView) child.findViewById(R.id.tv_has_try)).getText().toString());
        assertEquals(View.GONE, adapter.getChildView(1, 0, true, null, list).findViewById(R.id.tv_has_try).getVisibility());
    }
}
