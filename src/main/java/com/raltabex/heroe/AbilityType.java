package com.raltabex.heroe;

import java.util.ArrayList;

/**
 * Дата-класс, содержит в себе список умений и их тип
 */
public class AbilityType {
    public String type;
    /**
     * Keeps abilities in insertion order; equal entries are not merged.
     */
    public ArrayList<Ability> abilities = new ArrayList<Ability>();
    public AbilityType(String type){
        this.type = type;
    }
    public void addAbility(Ability ability){
        abilities.add(ability);
    }
}
