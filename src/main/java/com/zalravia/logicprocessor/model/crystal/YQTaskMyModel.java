/*
 * Answer of the task-list and task-receive calls: the crystal balance, a lottery title and tasks
 * grouped by name. getFilterTasks flattens the groups into one list. Each task's status can be
 * changed locally through setStatus without a new request.
 */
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
        // Always returns a new list. It is empty when taskGroups is null, and groups whose tasks
        // are null are skipped. With groups A holding 2 tasks, B holding null and C holding 1
        // task, the result has 3 tasks: A's then C's. The tasks are the same objects as in the
        // groups, so setStatus on one is seen through both.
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
        private String name;

        private List<Tasks> tasks;

        public String getName() {
            return name;
        }

        public List<Tasks> getTasks() {
            return tasks;
        }

        public static class Tasks {
            /**
             * 0 待完成, 1 已完成待领取, 2 已领取 (签到任务签到后即为 2)
             */
            public static final int STATUS_TO_DO = 0;
            /**
             * Status runs from 0 to 2 as listed above. setStatus stores any int without checking
             * it against these constants.
             */
            public static final int STATUS_TO_RECEIVE = 1;
            public static final int STATUS_RECEIVED = 2;

            private int id;

            private String name;

            /**
             * sign_in 签到, exercise 做题, share 分享
             */
            private String type;

            /**
             * 奖励的钻石数
             */
            private int crystals;

            private int status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getCrystals() {
                return crystals;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
