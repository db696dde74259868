/*
 * Keeps the in-memory scoreboard: objectives indexed by name, by criteria and by display slot,
 * each player's scores per objective, and teams with a reverse map from player to team. Mutators
 * update every index that refers to the changed item and then call an empty on... hook, which a
 * subclass can override to react. Scores are created lazily by getOrCreateScore, starting at 0,
 * and loadScores/saveScores move them to and from a ListTag of compound tags. Player names are
 * capped at 40 characters, team and objective names at 16.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public class Scoreboard
{
    /**
     * Objective name to objective; the registry behind the name lookups, hasObjective and
     * loadScores.
     */
    private final Map objectivesByName = Maps.newHashMap();
    /**
     * Criteria to the list of objectives using it. Lists are created on first use and may stay
     * empty after removals.
     */
    private final Map objectivesByCriteria;
    /**
     * Player name to a map of objective to Score. An entry is created by getOrCreateScore and
     * dropped by removePlayerScore.
     */
    private final Map playerScores;
    /**
     * One objective per display slot, indexed 0 to 18 as the slot constants describe; null means
     * the slot is empty.
     */
    private final PayloadSource[] objectivesBySlot;
    private final Map teams;
    /**
     * Player name to the team holding it. This must agree with each team's children, which
     * addPlayerToTeam and removePlayerFromTeam update together.
     */
    private final Map playerTeams;
    /**
     * Cache filled lazily by getDisplaySlotNames.
     */
    private static String[] displaySlotNames;
    public static final int LIST_SLOT = 0;
    public static final int SIDEBAR_SLOT = 1;
    public static final int BELOW_NAME_SLOT = 2;
    public static final int SIDEBAR_TEAM_FIRST_SLOT = 3;
    public static final int SIDEBAR_TEAM_LAST_SLOT = 18;
    /**
     * Three fixed slots plus the 16 team sidebar slots 3 to 18.
     */
    public static final int SLOT_COUNT = 19;
    public static final int PLAYER_NAME_MAX_LENGTH = 40;
    
    /**
     * Returns false and changes nothing when the player has no team.
     */
    public boolean removePlayerFromTeam(final String playerName) {
        final StyleState team;
        if ((team = this.getPlayersTeam(playerName)) != null) {
            this.removePlayerFromTeam(playerName, team);
            return true;
        }
        return false;
    }
    
    @Nullable
    public StyleState getPlayersTeam(final String playerName) {
        return (StyleState) this.playerTeams.get(playerName);
    }
    
    /**
     * For an untracked player this falls back to a new empty map that is not stored, so anything
     * put into it is not kept.
     */
    public Map getPlayerScores(final String playerName) {
        Map hashMap;
        if ((hashMap = (Map) this.playerScores.get(playerName)) == null) {
            hashMap = Maps.newHashMap();
        }
        return hashMap;
    }
    
    /**
     * Returns a copy of the names, so callers may change the scoreboard while iterating it.
     */
    public Collection getTrackedPlayers() {
        return Lists.newArrayList(this.playerScores.keySet());
    }
    
    @Nullable
    public PayloadSource getObjective(@Nullable final String name) {
        return (PayloadSource) this.objectivesByName.get(name);
    }
    
    /**
     * These hooks are empty. They are called after the matching change and exist to be overridden.
     */
    public void onObjectiveAdded(final PayloadSource objective) {
    }
    
    public void onObjectiveModified(final PayloadSource objective) {
    }
    
    public void onObjectiveRemoved(final PayloadSource objective) {
    }
    
    /**
     * A live view of the teams map's values, not a copy.
     */
    public Collection getTeams() {
        return this.teams.values();
    }
    
    public void onTeamAdded(final StyleState team) {
    }
    
    public void onTeamChanged(final StyleState team) {
    }
    
    public void onTeamRemoved(final StyleState team) {
    }
    
    /**
     * Any current membership is dropped first, so a player is never listed in two teams. The
     * return value is whatever adding to the team's children reports.
     */
    public boolean addPlayerToTeam(final String playerName, final StyleState team) {
        if (playerName.length() > 40) {
            throw new IllegalArgumentException("The player name '" + playerName + "' is too long!");
        }
        if (this.getPlayersTeam(playerName) != null) {
            this.removePlayerFromTeam(playerName);
        }
        this.playerTeams.put(playerName, team);
        return team.getChildren().add(playerName);
    }
    
    public void removePlayerFromTeam(final String playerName, final StyleState team) {
        // Identity check; it also throws when the player is on no team.
        if (this.getPlayersTeam(playerName) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
        }
        this.playerTeams.remove(playerName);
        team.getChildren().remove(playerName);
    }
    
    public Collection getObjectiveNames() {
        return this.objectivesByName.keySet();
    }
    
    public Collection getTeamNames() {
        return this.teams.keySet();
    }
    
    @Nullable
    public StyleState getTeam(final String s) {
        return (StyleState) this.teams.get(s);
    }
    
    /**
     * Names over 16 characters and duplicates are rejected before the team is built, so a failed
     * call leaves the board unchanged.
     */
    public StyleState addTeam(final String name) {
        if (name.length() > 16) {
            throw new IllegalArgumentException("The team name '" + name + "' is too long!");
        }
        StyleState playerTeam;
        if ((playerTeam = this.getTeam(name)) != null) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        playerTeam = new StyleState(this, name);
        this.teams.put(name, playerTeam);
        this.onTeamAdded(playerTeam);
        return playerTeam;
    }
    
    /**
     * Unmaps each member from playerTeams; the team's own children collection is left as it is.
     */
    public void removeTeam(final StyleState team) {
        this.teams.remove(team.getName());
        final Iterator<String> iterator = team.getChildren().iterator();
        while (iterator.hasNext()) {
            this.playerTeams.remove(iterator.next());
        }
        this.onTeamRemoved(team);
    }
    
    /**
     * Maps a slot name to its index: list 0, sidebar 1 and belowName 2, matched ignoring case, and
     * sidebar.team.<color> to the color id plus 3, so a color with id 4 gives 7. The team prefix
     * is matched case-sensitively. Anything unrecognized, or a color with a negative id, gives -1.
     */
    public static int parseDisplaySlot(final String slotName) {
        if ("list".equalsIgnoreCase(slotName)) {
            return 0;
        }
        if ("sidebar".equalsIgnoreCase(slotName)) {
            return 1;
        }
        if ("belowName".equalsIgnoreCase(slotName)) {
            return 2;
        }
        if (slotName.startsWith("sidebar.team.")) {
            final ChatColor color = ChatColor.getByName(slotName.substring("sidebar.team.".length()));
            if (color != null && color.getId() >= 0) {
                return color.getId() + 3;
            }
        }
        return -1;
    }
    
    /**
     * Inverse of parseDisplaySlot. Returns null for slots outside 0 to 18 and for a team slot
     * whose color is missing or is RESET.
     */
    public static String getDisplaySlotName(final int slot) {
        switch (slot) {
            case 0: {
                return "list";
            }
            case 1: {
                return "sidebar";
            }
            case 2: {
                return "belowName";
            }
            default: {
                // slots 3..18 are the per-color team sidebars
                if (slot >= 3 && slot <= 18) {
                    final ChatColor color = ChatColor.getById(slot - 3);
                    if (color != null && color != ChatColor.RESET) {
                        return "sidebar.team." + color.getName();
                    }
                }
                return null;
            }
        }
    }
    
    /**
     * Passes the player's score for every objective of the criteria to the consumer, creating
     * scores at 0 where none exist. A criteria with no objectives does nothing.
     */
    public final void forEachScoreForCriteria(final ObjectiveCriteria criteria, final String s, final Consumer consumer) {
        ((List) this.objectivesByCriteria.getOrDefault(criteria, Collections.emptyList())).forEach((Consumer<PayloadSource>) objective -> consumer.accept(this.getOrCreateScore(s, objective)));
    }
    
    /**
     * With a null objective all of the player's scores go at once; otherwise only that objective's
     * score is removed.
     */
    public void removePlayerScore(final String playerName, @Nullable final PayloadSource objective) {
        if (objective == null) {
            final Map map;
            if ((map = (Map) this.playerScores.remove(playerName)) != null) {
                this.onPlayerScoresRemoved(playerName);
                return;
            }
        }
        else {
            final Map map;
            if ((map = (Map) this.playerScores.get(playerName)) != null) {
                final Score score = (Score) map.remove(objective);
                // When the removal leaves the map empty, the whole player entry goes and only
                // onPlayerScoresRemoved fires, not onScoreRemoved.
                if (map.size() < 1) {
                    if (this.playerScores.remove(playerName) != null) {
                        this.onPlayerScoresRemoved(playerName);
                        return;
                    }
                }
                else if (score != null) {
                    // Reached only when a score for that objective actually existed.
                    this.onScoreRemoved(playerName, objective);
                }
            }
        }
    }
    
    public void onPlayerScoresRemoved(final String s) {
    }
    
    public Collection getObjectives() {
        return this.objectivesByName.values();
    }
    
    /**
     * Same lookup as getObjective.
     */
    public PayloadSource findObjective(final String s) {
        return (PayloadSource) this.objectivesByName.get(s);
    }
    
    /**
     * Registers the objective under its name and appends it to its criteria's list, creating that
     * list on first use. Too-long or duplicate names throw before anything changes.
     */
    public PayloadSource addObjective(final String name, final ObjectiveCriteria criteria, final TextNode displayName, final DisplayType displayType) {
        if (name.length() > 16) {
            throw new IllegalArgumentException("The objective name '" + name + "' is too long!");
        }
        if (this.objectivesByName.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        final PayloadSource s = new PayloadSource(this, name, criteria, displayName, displayType);
        ((List) this.objectivesByCriteria.computeIfAbsent(criteria, (Function<ObjectiveCriteria, List>) key -> Lists.newArrayList())).add(s);
        this.objectivesByName.put(name, s);
        this.onObjectiveAdded(s);
        return s;
    }
    
    public Scoreboard() {
        this.objectivesByCriteria = Maps.newHashMap();
        this.playerScores = Maps.newHashMap();
        this.objectivesBySlot = new PayloadSource[19];
        this.teams = Maps.newHashMap();
        this.playerTeams = Maps.newHashMap();
    }
    
    public boolean hasObjective(final String s) {
        return this.objectivesByName.containsKey(s);
    }
    
    /**
     * Creates the player's map and then the Score on demand; a new score is set to 0 before it is
     * stored. Names over 40 characters throw.
     */
    public Score getOrCreateScore(final String playerName, final PayloadSource objective) {
        if (playerName.length() > 40) {
            throw new IllegalArgumentException("The player name '" + playerName + "' is too long!");
        }
        return (Score) ((Map) this.playerScores.computeIfAbsent(playerName, (Function<String, Map>) name -> Maps.newHashMap())).computeIfAbsent(objective, (Function<PayloadSource, Score>) key -> {
            final Score score = new Score(this, key, playerName);
            score.setScore(0);
            return score;
        });
    }
    
    /**
     * Collects the objective's score from every tracked player into a new list sorted by
     * Score.COMPARATOR. Players without that score are skipped.
     */
    public Collection getSortedScores(final PayloadSource objective) {
        final List list = Lists.newArrayList();
        for (final Map map : (Collection<Map>) this.playerScores.values()) {
            final Score score;
            if ((score = (Score) map.get(objective)) != null) {
                list.add(score);
            }
        }
        list.sort(Score.COMPARATOR);
        return list;
    }
    
    /**
     * Acts only on a non-null entity that is not a Player and is no longer alive. It drops all
     * scores and the team membership under that entity's scoreboard name.
     */
    public void resetPlayer(final Entity entity) {
        if (entity != null && !(entity instanceof Player) && !entity.isAlive()) {
            final String scoreboardName = entity.getScoreboardName();
            this.removePlayerScore(scoreboardName, null);
            this.removePlayerFromTeam(scoreboardName);
        }
    }
    
    public boolean hasScore(final String playerName, final PayloadSource objective) {
        final Map map;
        if ((map = (Map) this.playerScores.get(playerName)) == null) {
            return false;
        }
        if ((Score) map.get(objective) != null) {
            return true;
        }
        return false;
    }
    
    public void onScoreUpdated(final Score score) {
    }
    
    public void onScoreRemoved(final String s, final PayloadSource objective) {
    }
    
    /**
     * n must be 0 to 18; other values throw ArrayIndexOutOfBoundsException.
     */
    public void setObjectiveInSlot(final int n, @Nullable final PayloadSource objective) {
        this.objectivesBySlot[n] = objective;
    }
    
    @Nullable
    public PayloadSource getObjectiveInSlot(final int n) {
        return this.objectivesBySlot[n];
    }
    
    /**
     * Builds the 19 names once and then returns the same shared array. Entries for slots without a
     * name are null.
     */
    public static String[] getDisplaySlotNames() {
        if (Scoreboard.displaySlotNames == null) {
            Scoreboard.displaySlotNames = new String[19];
            for (int i = 0; i < 19; ++i) {
                Scoreboard.displaySlotNames[i] = getDisplaySlotName(i);
            }
        }
        return Scoreboard.displaySlotNames;
    }
    
    /**
     * Unlinks the objective from every index: the name map, any display slot holding it, its
     * criteria list and each player's scores. Player entries are kept even if this leaves them
     * empty, and no per-score hooks fire.
     */
    public void removeObjective(final PayloadSource objective) {
        this.objectivesByName.remove(objective.getName());
        for (int i = 0; i < 19; ++i) {
            if (this.getObjectiveInSlot(i) == objective) {
                this.setObjectiveInSlot(i, null);
            }
        }
        final List list;
        if ((list = (List) this.objectivesByCriteria.get(objective.getCriteria())) != null) {
            list.remove(objective);
        }
        final Iterator iterator = this.playerScores.values().iterator();
        while (iterator.hasNext()) {
            ((Map) iterator.next()).remove(objective);
        }
        this.onObjectiveRemoved(objective);
    }
    
    /**
     * Each entry's Objective string is resolved by name. Name is cut to 40 characters so
     * getOrCreateScore accepts it, and Score is then applied. Locked is set only when the tag
     * contains it.
     */
    public void loadScores(final ListTag listTag) {
        for (int i = 0; i < listTag.size(); ++i) {
            final CompoundTag scoresTag;
            final PayloadSource objective = this.findObjective((scoresTag = listTag.getCompound(i)).getString("Objective"));
            String substring;
            if ((substring = scoresTag.getString("Name")).length() > 40) {
                substring = substring.substring(0, 40);
            }
            final Score scoreComponent;
            (scoreComponent = this.getOrCreateScore(substring, objective)).setScore(scoresTag.getInt("Score"));
            if (scoresTag.contains("Locked")) {
                scoreComponent.setLocked(scoresTag.getBoolean("Locked"));
            }
        }
    }
    
    /**
     * Writes one compound per score whose getTeam is non-null, holding the player name, getTeam's
     * name under Objective, the value and the locked flag. This is the layout loadScores reads.
     */
    public ListTag saveScores() {
        final ListTag list = new ListTag();
        this.playerScores.values().stream().map((Function<Map, Collection>) Map::values).forEach(collection -> ((Collection<Score>) collection).stream().filter(score -> score.getTeam() != null).forEach(score -> {
            final CompoundTag tag;
            (tag = new CompoundTag()).putString("Name", score.getPlayerName());
            tag.putString("Objective", score.getTeam().getName());
            tag.putInt("Score", score.getScore());
            tag.putBoolean("Locked", score.isLocked());
            list.add(tag);
        }));
        return list;
    }
}
