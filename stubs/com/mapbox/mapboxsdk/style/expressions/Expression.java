/*
 * Stand-in for Mapbox's Expression (com.mapbox.mapboxsdk.style.expressions): an operator with its
 * arguments, written out as the JSON array Mapbox style expressions use.
 */
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No equals is defined, so two expressions compare by identity here; Mapbox's Expression compares
 * operator and arguments.
 */
public class Expression {
    public final String operator;
    public final List<Object> arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = Arrays.asList(arguments);
    }

    public static class Interpolator extends Expression {
        public Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        public final Object input;
        public final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }

    public static Expression eq(Expression a, Expression b) {
        return new Expression("==", a, b);
    }

    public static Interpolator exponential(Number base) {
        return new Interpolator("exponential", base);
    }

    public static Expression geometryType() {
        return new Expression("geometry-type");
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression literal(Object value) {
        return new Expression("literal", value);
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", red, green, blue);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static Expression interpolate(Interpolator interpolator, Expression input, Stop... stops) {
        List<Object> args = new ArrayList<>();
        args.add(interpolator);
        args.add(input);
        for (Stop s : stops) {
            args.add(s.input);
            args.add(s.output);
        }
        return new Expression("interpolate", args.toArray());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[\"").append(operator).append('"');
        for (Object a : arguments) {
            sb.append(", ").append(a instanceof String ? "\"" + a + "\"" : String.valueOf(a));
        }
        return sb.append(']').toString();
    }
}
