package com.prisavo.client;

/**
 * The kind of a unit profile or list entry: how a profile screen may treat it (locked, preset,
 * read-only or editable), whether it belongs to a realm or a team, and the unit classes a player
 * picks from. Profiles store it by name, DEFAULT when the stored name is unknown.
 */
public enum ElementKind {
   DEFAULT,
   LOCKED,
   PRESET,
   READ_ONLY,
   EDITABLE,
   CHILD,
   REALM,
   TEAM,
   WARRIOR,
   ARCHER,
   MAGE,
   HEALER;
}
