/*
 * Gensee Player subclass tagged with PlayerMarker; it adds no behavior of its own.
 */
package com.zalravia.base.play.view

import com.gensee.player.Player

class GenseePlayerView : Player(), PlayerMarker
