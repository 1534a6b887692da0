package com.syravel.chat.model.conversion

import com.syravel.chat.model.bean.TaskList
import com.syravel.chat.model.ui.task.TaskCenterUIModel

object TaskConversion {


    fun taskToTaskCenterUIModel(taskList: TaskList): TaskCenterUIModel {
        val taskCenterUIModel = TaskCenterUIModel()
        taskCenterUIModel.taskId = taskList.id
        taskCenterUIModel.targetType = taskList.targetType
        taskCenterUIModel.icon = taskList.icon
        // Gives "(2/5)" for numerator 2 and denominator 5, or "" when showProgress is false. It is
        // stored apart from the remark; TaskCenterItemBinder shows it after the title in gray.
        val progress =
            if (taskList.showProgress) "(" + taskList.numerator + "/" + taskList.denominator + ")" else ""
        taskCenterUIModel.content = taskList.remark
        taskCenterUIModel.progress = progress
        taskCenterUIModel.status = taskList.status
        // Always prefixes "+", so a score of 0 shows as "+0".
        taskCenterUIModel.point = String.format("+%d", taskList.score)
        return taskCenterUIModel

    }

}
