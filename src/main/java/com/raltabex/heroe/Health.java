package com.raltabex.heroe;

/**
 * Дата-класс, содержит информацию о здоровье героя
 */
public class Health {
    public String name;
    public String health;
    public String health_regen;
    public String atk_damage;
    /**
     * Filled by Gson; a missing atk_speed stays null, being a Float.
     */
    public Float atk_speed;
}
