package com.raltabex.heroe;

/**
 * Дата-класс который содержит в себе информацию об умении
 */
public class Ability {
    public String title;
    /** Тип умения (для талантов — уровень) */
    public String type;
    /** Текстовое описание */
    public String description;
    public String image;
    /** Кулдаун */
    public int cooldown;
    public String key;
    /**
     * Mana is kept as text, while cooldown is an int.
     */
    public String mana;
    /** Отмечено ли умение (для талантов — выбранный на своём уровне) */
    public boolean highlighted;
}
