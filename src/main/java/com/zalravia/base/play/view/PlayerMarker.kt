/*
 * Empty interface used only as a type tag; it declares no members.
 */
package com.zalravia.base.play.view

interface PlayerMarker {
}
