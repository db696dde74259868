package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class ScoreboardSyncListener extends Scoreboard {
  private final ListenerHub network;
  private final List listeners;
  /**
   * Objectives whose state has been sent to players; it decides whether later score and objective
   * changes are broadcast.
   */
  private final Set trackedObjectives = Sets.newHashSet();

  @Override
  public void onScoreUpdated(Score score) {
    super.onScoreUpdated(score);
    // Scores whose getTeam() result is not tracked still reach listeners but produce no packet.
    if (trackedObjectives.contains(score.getTeam())) {
      network.getPlayerList().broadcastAll(new ScoreboardObjectivePacket(SectionChangeType.CHANGE,
          score.getTeam().getName(),score.getPlayerName(),score.getScore()));
    }
    notifyListeners();
  }

  public void notifyListeners() {
    // Listeners run in the order they were added, on the calling thread.
    Iterator<Runnable> iterator = listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().run();
    }
  }

  public int countSlots(PayloadSource objective) {
    int count = 0;
    // Checks the 19 slots 0 to 18 and compares by reference, so an equal but distinct objective is
    // not counted.
    for (int slot = 0; slot < 19; ++slot) {
      if (getObjectiveInSlot(slot) == objective) ++count;
    }
    return count;
  }

  @Override
  public void onTeamAdded(StyleState team) {
    super.onTeamAdded(team);
    network.getPlayerList().broadcastAll(ChangeEntry.ofOption(team,true));
    notifyListeners();
  }

  @Override
  public void setObjectiveInSlot(int pObjectiveSlot, @Nullable PayloadSource objective) {
    // Captured before super replaces it, so the old and new objectives can be compared afterwards.
    final PayloadSource previous = getObjectiveInSlot(pObjectiveSlot);
    super.setObjectiveInSlot(pObjectiveSlot, objective);
    if (previous != objective && previous != null) {
      // Runs after super, so the replaced slot no longer counts. For example, with A in slots 0
      // and 1, setting slot 1 to B leaves A with a count of 1, so only the slot packet is sent. If
      // A had been only in slot 1, its count would be 0 and A would be untracked.
      if (countSlots(previous) > 0) {
        network.getPlayerList().broadcastAll(new IndexedNamePacket(pObjectiveSlot,objective));
      } else {
        untrackObjective(previous);
      }
    }

    if (objective != null) {
      // An untracked objective gets the full add packets, which already include this slot because
      // super has set it.
      if (trackedObjectives.contains(objective)) {
        network.getPlayerList().broadcastAll(new IndexedNamePacket(pObjectiveSlot,objective));
      } else {
        trackObjective(objective);
      }
    }

    notifyListeners();
  }

  @Override
  public void onPlayerScoresRemoved(String playerName) {
    super.onPlayerScoresRemoved(playerName);
    // Sent whether or not any objective is tracked, with a null objective name and a score of 0.
    network.getPlayerList().broadcastAll(new ScoreboardObjectivePacket(SectionChangeType.REMOVE,
        (String) null,playerName,0));
    notifyListeners();
  }

  @Override
  public void onObjectiveAdded(PayloadSource objective) {
    super.onObjectiveAdded(objective);
    notifyListeners();
  }

  public ScoreboardSaveData getScoreboardView(CompoundTag tag) {
    return createView().load(tag);
  }

  public void untrackObjective(PayloadSource objective) {
    List<Listenable> packets = buildRemovePackets(objective);
    // Sends to each player's connection in turn rather than broadcasting, using the list built
    // before the set is changed.
    for (ServerSidePlayer sp : network.getPlayerList().getPlayers()) {
      for (Listenable p : packets) {
        sp.connection.send(p);
      }
    }
    trackedObjectives.remove(objective);
  }

  @Override
  public void onObjectiveRemoved(PayloadSource objective) {
    super.onObjectiveRemoved(objective);
    // super runs first. Only an objective that is still tracked is untracked, so removing an
    // objective that was never shown sends nothing.
    if (trackedObjectives.contains(objective)) {
      untrackObjective(objective);
    }
    notifyListeners();
  }

  public List buildRemovePackets(PayloadSource objective) {
    List<Listenable> packets = Lists.newArrayList();
    // Mode 1 on ItemPayload goes first, followed by a slot packet for each slot that still shows
    // the objective.
    packets.add(new ItemPayload(objective, 1));
    for (int slot = 0; slot < 19; ++slot) {
      if (getObjectiveInSlot(slot) == objective) {
        packets.add(new IndexedNamePacket(slot,objective));
      }
    }
    return packets;
  }

  @Override
  public void onObjectiveModified(PayloadSource objective) {
    super.onObjectiveModified(objective);
    if (trackedObjectives.contains(objective)) {
      // Mode 2 is the update variant, and it is sent only for tracked objectives.
      network.getPlayerList().broadcastAll(new ItemPayload(objective,2));
    }
    notifyListeners();
  }

  @Override
  public boolean addPlayerToTeam(String playerName, StyleState team) {
    // Broadcasts and notifies only when super reports the player was added; otherwise it returns
    // false silently.
    if (super.addPlayerToTeam(playerName,team)) {
      network.getPlayerList().broadcastAll(ChangeEntry.ofOperation(team,playerName, ListChangeType.ADD));
      notifyListeners();
      return true;
    }
    return false;
  }

  @Override
  public void removePlayerFromTeam(String playerName, StyleState team) {
    super.removePlayerFromTeam(playerName,team);
    network.getPlayerList().broadcastAll(ChangeEntry.ofOperation(team,playerName, ListChangeType.REMOVE));
    notifyListeners();
  }

  /**
   * Each call adds another listener to the list, and nothing in this class removes listeners.
   * getScoreboardView calls it each time.
   */
  public ScoreboardSaveData createView() {
    ScoreboardSaveData view = new ScoreboardSaveData(this);
    addListener(view::notifyListeners);
    return view;
  }

  @Override
  public void onTeamChanged(StyleState team) {
    super.onTeamChanged(team);
    network.getPlayerList().broadcastAll(ChangeEntry.ofOption(team,false));
    notifyListeners();
  }

  @Override
  public void onScoreRemoved(String playerName, PayloadSource objective) {
    super.onScoreRemoved(playerName, objective);
    if (trackedObjectives.contains(objective)) {
      network.getPlayerList().broadcastAll(new ScoreboardObjectivePacket(SectionChangeType.REMOVE,
          objective.getName(),playerName,0));
    }
    notifyListeners();
  }

  public void trackObjective(PayloadSource objective) {
    List<Listenable> packets = buildAddPackets(objective);
    for (ServerSidePlayer sp : network.getPlayerList().getPlayers()) {
      for (Listenable p : packets) {
        sp.connection.send(p);
      }
    }
    trackedObjectives.add(objective);
  }

  @Override
  public void onTeamRemoved(StyleState team) {
    super.onTeamRemoved(team);
    network.getPlayerList().broadcastAll(ChangeEntry.ofClear(team));
    notifyListeners();
  }

  public ScoreboardSyncListener(ListenerHub network) {
    listeners = Lists.newArrayList();
    this.network = network;
  }

  public void addListener(Runnable listener) {
    listeners.add(listener);
  }

  public List buildAddPackets(PayloadSource objective) {
    List<Listenable> packets = Lists.newArrayList();
    // Mode 0 creates the objective, then slot packets follow, then one change packet per score in
    // getSortedScores order, so clients see the objective before its scores.
    packets.add(new ItemPayload(objective,0));
    for (int slot = 0; slot < 19; ++slot) {
      if (getObjectiveInSlot(slot) == objective) {
        packets.add(new IndexedNamePacket(slot,objective));
      }
    }
    Iterator<Score> scores = getSortedScores(objective).iterator();
    while (scores.hasNext()) {
      Score sc = scores.next();
      packets.add(new ScoreboardObjectivePacket(SectionChangeType.CHANGE,
          sc.getTeam().getName(),sc.getPlayerName(),sc.getScore()));
    }
    return packets;
  }

}
