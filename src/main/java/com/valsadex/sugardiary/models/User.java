/*
 * Immutable holder of the five profile values, which AddUserActivity reads back in edit mode.
 */
package com.valsadex.sugardiary.models;

/**
 * The user's profile, stored with Gson as JSON under "USER" in the default preferences. Every
 * value is kept as the text the user typed.
 */
public class User {
    private final String name;
    private final String height;
    private final String weight;
    private final String age;
    /**
     * AddUserActivity matches only "M" and "F"; any other value, null included, selects no gender
     * icon.
     */
    private final String gender;

    /**
     * Takes the values as given; nothing is checked or trimmed.
     */
    public User(String name, String height, String weight, String age, String gender) {
        this.name = name;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }
}
