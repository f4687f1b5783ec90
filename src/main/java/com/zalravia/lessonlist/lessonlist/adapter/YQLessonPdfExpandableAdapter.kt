/*
 * Feeds an expandable list with one group per YQLesson and one child row per entry in that
 * lesson's pdfInfoList, reusing inflated rows through holder objects kept in each view's tag. The
 * list asks for group and child views on demand, and both read the same lessons list by position,
 * so group and child indices must stay in step with it. When a lesson has a single PDF, the
 * group's content area is hidden and the lone child gets fully rounded corners and its own can-try
 * label, so the pair reads as one card. With several PDFs, the group shows the lesson name and the
 * children form a stack whose last row has rounded bottom corners.
 */
package com.zalravia.lessonlist.lessonlist.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalravia.R
import com.zalravia.base.utils.ThemeManager
import com.zalravia.base.utils.YQUtils
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson
import kotlin.properties.Delegates

class YQLessonPdfExpandableAdapter : BaseExpandableListAdapter {

    private var lessons: List<YQLesson>
    private var context: Context

    private var inflater by Delegates.notNull<LayoutInflater>()
    /**
     * Scratch holder reused by every theme lookup in getChildView; each resolveAttribute call
     * overwrites it, so its resourceId is read straight after the call.
     */
    private var typedValue: TypedValue
    /**
     * Read once at construction, so a later theme switch is not seen by this adapter instance.
     */
    private var nightMode: Boolean
    /**
     * 14dp converted to pixels once, at construction.
     */
    private var top by Delegates.notNull<Int>()

    constructor(context: Context, listBeans: List<YQLesson>) {
        typedValue = TypedValue()
        this.context = context
        inflater = LayoutInflater.from(context) //依然要建立在context的基础上
        this.lessons = listBeans
        nightMode = ThemeManager.getInstance().isNightMode()
        top = YQUtils.getInstance().dpToPx(context, 14f)

    }


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return lessons[groupPosition].pdfInfoList[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the position within the group, so the same id value repeats across groups.
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {

        var childConvertView2 = convertView
        var childHolder: ChildHolder
        // Only a fresh row is inflated and has its subviews looked up; recycled rows reuse the
        // holder stored in their tag.
        if (childConvertView2 == null) {

            childHolder = ChildHolder()
            childConvertView2 = inflater.inflate(R.layout.item_lesson_pdf_expandable_child, parent, false)

            childHolder.childNameView = childConvertView2.findViewById(R.id.tv_child_name)
            childHolder.pdfTypeView = childConvertView2.findViewById(R.id.tv_pdf_type)
            childHolder.hasTryView = childConvertView2.findViewById(R.id.tv_has_try)
            childHolder.canTryView = childConvertView2.findViewById(R.id.tv_lesson_can_try)
            childHolder.dividerView = childConvertView2.findViewById(R.id.divide_view)
            childHolder.backgroundView = childConvertView2
            childConvertView2.tag = childHolder
            childConvertView2.setTag(R.id.tag_child,  childPosition)
        }
        // Both fresh and recycled rows reach here, so every convertView handed back must be a row
        // built by this method with a ChildHolder tag.
        childHolder = childConvertView2?.tag as ChildHolder
        val lesson = lessons[groupPosition]
        val pdfBean = lesson.pdfInfoList[childPosition]

        childHolder.childNameView?.text = pdfBean.name

        // Three cases: a lone PDF gets a fully rounded card and no divider; the last of several
        // gets rounded bottom corners and no divider; any other row gets a flat colour with its
        // divider shown. With 3 PDFs, children 0 and 1 show dividers and child 2 is rounded at the
        // bottom.
        if (lesson.pdfInfoList.size == 1) {
            context.theme.resolveAttribute(R.attr.bg_shape_radius_10dp_ffffff_1b1b1b, typedValue, true)
            childHolder.backgroundView?.setBackgroundResource(typedValue.resourceId)
            childHolder.dividerView?.visibility = View.GONE
        } else {
            if (isLastChild) {
                context.theme.resolveAttribute(R.attr.bg_shape_bottom_radius_10dp_ffffff_1b1b1b, typedValue, true)
                childHolder.dividerView?.visibility = View.GONE
                childHolder.backgroundView?.setBackgroundResource(typedValue.resourceId)
            } else {
                // This attribute resolves to a colour resource, so it goes through
                // setBackgroundColor rather than setBackgroundResource.
                context.theme.resolveAttribute(R.attr.color_ffffff_1b1b1b, typedValue, true)
                childHolder.dividerView?.visibility = View.VISIBLE
                childHolder.backgroundView?.setBackgroundColor(ContextCompat.getColor(context, typedValue.resourceId))
            }
        }

        // The tried marker shows only when the lesson itself is not open for trial and this PDF
        // has isUserTry set.
        if (lesson.isCanTry) {
            childHolder.hasTryView?.visibility = View.GONE
        } else {
            if (pdfBean.isUserTry) {
                childHolder.hasTryView?.visibility = View.VISIBLE
            } else {
                childHolder.hasTryView?.visibility = View.GONE
            }
        }

        if (pdfBean.isLecture) {
            childHolder.pdfTypeView?.text = context.getString(R.string.learning_lecture_material)
        } else {
            childHolder.pdfTypeView?.text = context.getString(R.string.learning_tyrant_notes)
        }

        // The can-try label sits on the child only for single-PDF lessons, whose group content is
        // hidden; for other lessons it is left hidden here.
        if (lesson.pdfInfoList.size == 1 && lesson.isCanTry) {
            childHolder.canTryView?.visibility = View.VISIBLE
        } else {
            childHolder.canTryView?.visibility = View.GONE
        }

        return childConvertView2

    }

    override fun getChildrenCount(groupPosition: Int): Int {

        return lessons[groupPosition].pdfInfoList.size

    }

    override fun getGroup(groupPosition: Int): Any {

        return lessons[groupPosition]

    }

    override fun getGroupCount(): Int {
        return lessons.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var groupConvertView = convertView
        var groupHolder: GroupHolder?
        if (groupConvertView == null) {
            groupHolder = GroupHolder()
            groupConvertView = inflater.inflate(R.layout.item_lesson_pdf_expandable_group, parent, false)
            groupHolder.groupNameView = groupConvertView?.findViewById(R.id.tv_group_name)
            groupHolder.canTryView = groupConvertView?.findViewById(R.id.tv_lesson_can_try)
            groupHolder.contentView = groupConvertView?.findViewById(R.id.layout_content)
            groupConvertView?.tag = groupHolder
            groupConvertView?.setTag(R.id.tag_group, groupPosition)
        }

        groupHolder = groupConvertView?.tag as GroupHolder
        val lesson = lessons[groupPosition]

        // For a single PDF the group content is hidden and the name is not written, since the
        // child row stands in for the whole lesson.
        if (lesson.pdfInfoList?.size == 1) {
            groupHolder.contentView?.visibility = View.GONE
        } else {
            groupHolder.contentView?.visibility = View.VISIBLE
            groupHolder.groupNameView?.text = lesson.name
        }


        if (lesson.isCanTry) {
            groupHolder.canTryView?.visibility = View.VISIBLE
        } else {
            groupHolder.canTryView?.visibility = View.GONE
        }

        return groupConvertView

    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Caches the group row's subviews so findViewById runs once per inflated row.
     */
    private class GroupHolder {
        var groupNameView: TextView? = null
        var canTryView: TextView? = null
        var contentView: View? = null
    }

    /**
     * backgroundView is the row root itself, so the corner shapes and colours apply to the whole
     * child row.
     */
    private class ChildHolder {
        var childNameView: TextView? = null
        var pdfTypeView: TextView? = null
        var hasTryView: TextView? = null
        var canTryView: TextView? = null
        var dividerView: View? = null
        var backgroundView: View? = null
    }

}
