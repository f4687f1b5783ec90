// The view accessors that Kotlin Android Extensions generates for activity_knowledge_summary_input.
package kotlinx.android.synthetic.main.activity_knowledge_summary_input

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zalravia.R

/**
 * Each read looks the view up again with findViewById; nothing is cached between reads.
 */
val Activity.comment_view: EditText get() = findViewById(R.id.comment_view)
/**
 * The lookup finds a view only while the activity's content holds a view with this id.
 */
val Activity.ll_check_score: LinearLayout get() = findViewById(R.id.ll_check_score)
val Activity.tv_check: TextView get() = findViewById(R.id.tv_check)
val Activity.tv_comment_statement_rules: TextView get() = findViewById(R.id.tv_comment_statement_rules)
val Activity.tv_input_count: TextView get() = findViewById(R.id.tv_input_count)
val Activity.tv_select_score: TextView get() = findViewById(R.id.tv_select_score)
val Activity.tv_send: TextView get() = findViewById(R.id.tv_send)
