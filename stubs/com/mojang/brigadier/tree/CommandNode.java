// Stand-in for Brigadier's CommandNode: a literal (no type) or an argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
                       SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() { return name; }
    public ArgumentType<?> getType() { return type; }
    public Command<S> getCommand() { return command; }
    public SuggestionProvider<S> getCustomSuggestions() { return suggestions; }

    public boolean canUse(S source) { return requirement.test(source); }

    public void addChild(CommandNode<S> child) { children.add(child); }

    /** The children the source may use: literals first, then arguments, as Brigadier tries them. */
    public List<CommandNode<S>> getChildren(S source) {
        List<CommandNode<S>> out = new ArrayList<>();
        for (CommandNode<S> c : children) if (c.type == null && c.canUse(source)) out.add(c);
        for (CommandNode<S> c : children) if (c.type != null && c.canUse(source)) out.add(c);
        return out;
    }

    /** Walks one typed word into a child; an argument's parsed value is put into arguments. */
    public CommandNode<S> parseChild(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (CommandNode<S> c : getChildren(source)) {
            if (c.type == null) {
                if (c.name.equals(word)) return c;
            } else {
                arguments.put(c.name, c.type.parse(word));
                return c;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
