/*
 * Marker interface with no members, used as the element type of ChildListGroup's items.
 */
package app.home

interface ItemNode
