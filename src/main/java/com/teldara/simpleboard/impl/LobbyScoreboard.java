/*
 * Builds the lobby sidebar for a player from the configured title and lines. It reuses the
 * player's board when that board already has the "simpleboard" objective. Each line gets colour
 * codes, PlaceholderAPI values and the player tokens filled in, then goes to SmartScoreboard,
 * which is flushed and set on the player.
 */
package com.teldara.simpleboard.impl;

import com.teldara.simpleboard.SimpleBoard;
import com.teldara.simpleboard.scoreboard.BaseScoreboard;
import com.teldara.simpleboard.scoreboard.SmartScoreboard;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class LobbyScoreboard extends BaseScoreboard {
    @Override
    public void setScoreboard(Player p, boolean reset) {
        Scoreboard scoreboard = p.getScoreboard();
        if (scoreboard == null || reset) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        }

        Objective objective = scoreboard.getObjective("simpleboard");
        // An existing objective keeps its title and slot; only a newly created objective, on a
        // fresh board, gets them set.
        if (objective == null) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            objective = scoreboard.registerNewObjective("simpleboard", "dummy");
            objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',SimpleBoard.getScoreboardConfig().getLobby_scoreboard_title()));
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }

        SmartScoreboard sc = new SmartScoreboard(scoreboard, objective);

        for (String line : SimpleBoard.getScoreboardConfig().getLobby_scoreboard_lines()) {
            // Colour codes are translated first, then placeholders are resolved, and the player
            // tokens are replaced last.
            line = PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', line));
            line = line.replace("<player>", p.getName())
                    .replace("<displayname>", p.getDisplayName());
            // A line that is empty after substitution, such as "" in the config, becomes a blank
            // entry instead of text.
            if (line.isEmpty()) {
                sc.blank();
            } else {
                sc.add(line);
            }
        }


        // The added lines are flushed to the board before it is given to the player.
        sc.updateScoreboard();
        p.setScoreboard(sc.getScoreboard());
    }
}
