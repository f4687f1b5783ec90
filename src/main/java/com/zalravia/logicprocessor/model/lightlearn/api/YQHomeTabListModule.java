package com.zalravia.logicprocessor.model.lightlearn.api;

public class YQHomeTabListModule {
}
