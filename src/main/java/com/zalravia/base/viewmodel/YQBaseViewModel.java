package com.zalravia.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models.
 */
public class YQBaseViewModel extends ViewModel {
}
