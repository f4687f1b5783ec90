// The view accessors that Kotlin Android Extensions generates for activity_personalized_service.
package kotlinx.android.synthetic.main.activity_personalized_service

import android.app.Activity
import android.widget.Switch
import android.widget.TextView
import com.zalravia.R

/**
 * Every read repeats findViewById on the activity's content rather than keeping the view.
 */
val Activity.advertising_content1: TextView get() = findViewById(R.id.advertising_content1)
val Activity.advertising_content2: TextView get() = findViewById(R.id.advertising_content2)
/**
 * The property's type must match the view the layout declares under this id, or the read fails its
 * cast.
 */
val Activity.switch_commodity: Switch get() = findViewById(R.id.switch_commodity)
val Activity.switch_registration: Switch get() = findViewById(R.id.switch_registration)
