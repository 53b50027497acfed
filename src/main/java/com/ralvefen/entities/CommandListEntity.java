package com.ralvefen.entities;

import java.util.List;

/**
 * The root of res/raw/data.json: {"commands": [ ... ]}.
 */
public class CommandListEntity {
    private List<CommandEntity> commands;

    public List<CommandEntity> getCommands() {
        return commands;
    }
}
