/*
 * Page numbers parsed from a Link header; -1 marks a missing link.
 */
package app.net.paging

data class PageInfo(var prev:Int = -1,var next:Int=-1,var last:Int=-1,var first:Int=-1)
