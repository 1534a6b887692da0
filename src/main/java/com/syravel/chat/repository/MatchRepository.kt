package com.syravel.chat.repository

/**
 * 匹配仓库
 */
open class MatchRepository {

    /**
     * 匹配过滤定义注解 - 用于标识匹配过滤类型
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    annotation class MatchFilterDef
    
}
