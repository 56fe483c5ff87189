/*
 * Keeps a goal row for a linear constraint solver as a list of variables. Each variable carries a
 * nine-entry strengths vector, and vectors are compared from index 8 downward. initialize seeds a
 * variable with a unit strength at its own level. addEquation substitutes a pivot row into the
 * goal by scaling the pivot's strengths into each variable of that row. getPivotCandidate picks
 * the most negative remaining variable. The shared cursor is pointed at a variable before each
 * check, so its methods act on whichever variable was set last.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public class SimplexRow extends LinearRow {


    /**
     * Sets the starting length of both arrays; insertVariable doubles the variables array when it
     * runs out of room.
     */
    public int capacity = 128;
    public SolverVariable[] variables = new SolverVariable[capacity];
    public SolverVariable[] sortBuffer = new SolverVariable[capacity];
    /**
     * Holds the number of live entries in variables; slots at or beyond size are ignored.
     */
    public int size = 0;
    public Cursor2 cursor;

    public SimplexRow(LinearSystem linearSystem) {
        super(linearSystem);
        cursor = new Cursor2(this);
    }

    @Override
    public SolverVariable getPivotCandidate(ConstraintSystem system, boolean[] avoid) {
        int pivot = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            // A variable flagged in avoid, which is indexed by variable id, is never chosen.
            if (avoid[v.id]) {
                continue;
            }
            cursor.variable = v;
            // The first choice must be negative, which means its highest non-zero strength is
            // below zero.
            if (pivot == -1) {
                if (cursor.isNegative()) {
                    pivot = i;
                }
            } else {
                // A later variable replaces the current choice only when it is smaller, comparing
                // from index 8 down, so the result stays negative. Example: the current choice has
                // -1 at index 5 and the candidate has -3 there, with equal entries above; the
                // candidate wins.
                if (cursor.isSmallerThan(variables[pivot])) {
                    pivot = i;
                }
            }
        }
        // No variable is both negative and not avoided, so null tells the caller there is no
        // pivot.
        if (pivot == -1) {
            return null;
        }
        return variables[pivot];
    }

    @Override
    public void initialize(SolverVariable variable) {
        cursor.variable = variable;
        // Makes the vector a unit entry at the variable's own strength level before the variable
        // joins the row. For example, strength 2 gives 1 at index 2 and 0 everywhere else.
        Arrays.fill(variable.strengths, 0);
        variable.strengths[variable.strength] = 1;
        insertVariable(variable);
    }

    @Override
    public void clear() {
        // Resets only the count and the constant; array slots are overwritten by later inserts.
        size = 0;
        constantValue = 0;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public void addEquation(ConstraintSystem system, LinearRow row, boolean update) {
        SolverVariable pivot = row.pivotVariable;
        // A row with no pivot contributes nothing to the goal.
        if (pivot == null) {
            return;
        }
        LinearRow.Variables vars = row.rowVariables;
        int vNum = vars.getCurrentSize();
        for (int i = 0; i < vNum; i++) {
            SolverVariable var = vars.getVariable(i);
            float amount = vars.getVariableValue(i);
            cursor.variable = var;
            boolean removeVar = true;
            // A variable already in the goal gets amount times the pivot's strengths added to its
            // own vector. Entries whose magnitude falls below 1e-4 are set to zero, and if all
            // nine end at zero the variable leaves the row.
            if (var.inGoal) {
                float[] val = cursor.variable.strengths;


                for (int j = 0; j < 9; j++) {
                    val[j] += amount * pivot.strengths[j];
                    if (Math.abs(val[j]) < 1e-4f) {
                        val[j] = 0;
                    } else {
                        removeVar = false;
                    }
                }
                if (removeVar) {
                    removeVariable(cursor.variable);

                }
                // A variable that was already in the goal is never inserted again, whether it
                // stayed or was removed.
                removeVar = false;
            } else {
                // A variable not yet in the goal has its vector overwritten with amount times the
                // pivot's strengths, with tiny values set to zero, and is then inserted below.
                // Example: a pivot strength of 0.5 at index 3 with amount 2 gives 1 at index 3.
                float[] val = pivot.strengths;
                float[] varVal = cursor.variable.strengths;
                for (int j = 0; j < 9; j++) {
                    float value = val[j];
                    if (value != 0) {
                        value *= amount;
                        if (Math.abs(value) < 1E-4f) {
                            value = 0;
                        }
                        varVal[j] = value;
                    } else {
                        varVal[j] = 0;
                    }
                }
            }

            if (removeVar) {
                insertVariable(var);
            }
            // Adds the row's constant once per variable, scaled by that variable's amount. With a
            // row constant of 4 and amounts 1 and -2, the goal constant changes by 4 - 8 = -4.
            constantValue += row.constantValue * amount;
        }
        // The pivot is removed last, after its strengths have been applied to each variable of the
        // row.
        removeVariable(pivot);

    }

    public final void insertVariable(SolverVariable var) {
        // When the array is full its length doubles, so the 129th insert grows 128 slots to 256.
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }

        variables[size] = var;
        size = size + 1;
        if (size > 1 && variables[size - 1].id > var.id) {

            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }

            Arrays.sort(sortBuffer, 0, size, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    SolverVariable v1 = (SolverVariable) o1;
                    SolverVariable v2 = (SolverVariable) o2;
                    return v1.id - v2.id;
                }
            });
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }
        // Each inserted variable is marked inGoal and told about this row through addToRow.
        var.inGoal = true;
        var.addToRow(this);

    }

    /**
     * Finds the variable by identity and shifts later entries one place left to close the gap. A
     * variable that is not present leaves the row unchanged.
     */
    public final void removeVariable(SolverVariable v) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == v) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                v.inGoal = false;
                return;
            }
        }
    }

    @Override
    public String toString() {
        String ret = "";
        // Prints the constant, then each entry through the cursor, which leaves the cursor
        // pointing at the last variable.
        ret += " goal -> (" + constantValue + ") : ";

        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            ret += cursor + " ";
        }
        return ret;
    }

    public class Cursor2 {
        public SolverVariable variable;

        public Cursor2(SimplexRow simplexRow) {
        }

        // the highest non-zero strength decides the sign
        public boolean isNegative() {
            // Example: a 0 at index 8 and -2 at index 7 make the variable negative, whatever the
            // lower entries hold.
            for (int i = 8; i >= 0; i--) {
                float value = variable.strengths[i];
                if (value > 0) {
                    return false;
                }
                if (value < 0) {
                    return true;
                }
            }
            return false;
        }

        // compares strengths from the highest one down; equal vectors are not smaller
        public boolean isSmallerThan(SolverVariable other) {
            // Example: the vectors are equal at index 8, and this variable has 1 against the
            // other's 2 at index 7, so it is smaller whatever follows below.
            for (int i = 8; i >= 0; i--) {
                float comparedValue = other.strengths[i];
                float value = variable.strengths[i];
                if (value == comparedValue) {
                    continue;
                }
                return value < comparedValue;
            }
            return false;
        }

        @Override
        public String toString() {
            String ret = "[ ";
            // With no variable set, this prints empty brackets followed by null.
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    ret += variable.strengths[i] + " ";
                }
            }
            ret += "] " + variable;
            return ret;
        }
    }
}
