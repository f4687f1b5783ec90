package com.zalravia.logicprocessor.model.crystal;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class YQTaskMyModel {
    private int crystals;

    private String lotteryTitle;

    private List<TaskGroups> taskGroups;

    public int getCrystals() {
        return crystals;
    }

    public String getLotteryTitle() {
        return lotteryTitle;
    }

    public List<TaskGroups> getTaskGroups() {
        return taskGroups;
    }

    /**
     * @return 各组的任务, 按组的顺序
     */
    public List<TaskGroups.Tasks> getFilterTasks() {
        List<TaskGroups.Tasks> list = new ArrayList<>();
        if (taskGroups == null) {
            return list;
        }
        for (TaskGroups group : taskGroups) {
            if (group.tasks != null) {
                list.addAll(group.tasks);
            }
        }
        return list;
    }

    public static class TaskGroups {
        private List<Tasks> tasks;

        public List<Tasks> getTasks() {
            return tasks;
        }

        public static class Tasks {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
