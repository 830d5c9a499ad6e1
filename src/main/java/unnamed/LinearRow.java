/*
 * Holds one linear equation of the constraint solver in the form subject = constant + sum of
 * coefficient times variable. The terms are kept in an ArrayRowVariables bound to this row and the
 * system. Builder methods such as setEquality, setRatio and setBarrierRow add terms and usually a
 * constant, returning this for chaining; reset clears a row for reuse. During solving,
 * ensurePositiveConstant, simplify and substitute rewrite the row so that a chosen pivot variable
 * becomes the subject, and describe renders the current equation as text.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;

/**
 * Represents an equation. Defined by {@code variable = value +/- variables}.
 */
public class LinearRow {
    private static final boolean DEBUG = false;
    /**
     * Left-hand variable; when null, the row reads 0 = constant + terms.
     */
    SolverVariable subject = null;
    float constant = 0;
    final ArrayRowVariables variables;
    boolean isFlagged = false;
    /**
     * Set by initSubject, cleared by reset, and set by simplify when no terms remain.
     */
    boolean isSet = false;

    public LinearRow(LinearSystem system) {
        variables = new ArrayRowVariables(this,system);
    }

    void detach() {
        variables.removeRow(this);
    }

    boolean isEmpty() {
        return variables.isEmpty();
    }

    boolean isPivotable() {
        // Requires a subject. A constant below zero is allowed only if the subject's type is
        // UNRESTRICTED.
        return (subject != null) && ((subject.m == SolverVariable.Type.UNRESTRICTED) || !(constant < 0));
    }

    @Override
    public String toString() {
        return describe();
    }

    /**
     * Example: subject x, constant 5, and terms a with 1 and b with -2 yield "x = 5.0 + a - 2.0
     * b". With a null subject and no constant or terms, the result is "0 = 0.0".
     */
    String describe() {
        String result = "";
        if (subject == null) {
            result += "" + 0;
        } else {
            result += "" + subject;
        }
        result += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            result += constant;
            addedVariable = true;
        }

        // Slots whose variable is null are skipped, so size can exceed the number of printed
        // terms.
        int count = variables.size;
        for (int i = 0; i < count; i++) {
            final SolverVariable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }

            float amount = variables.getVariableValue(i);
            String name = v.toString();
            // The first printed term gets a bare "- " when negative and no sign when positive.
            // Later terms get " + " or " - ", and only the magnitude is printed.
            if (!addedVariable) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }

            // A coefficient of exactly 1 prints the name alone.
            if (amount == 1) {
                result += name;
            } else {
                result += "" + amount + " " + name;
            }
            addedVariable = true;
        }
        // if none of the variables has been added. The answer is 0
        if (!addedVariable) {
            result += "0.0";
        }
        return result;
    }

    /**
     * Clears the subject, the terms and the constant.
     */
    public void reset() {
        subject = null;
        variables.clear();
        constant = 0;
        isSet = false;
    }

    /**
     * Does the row contain this variable?
     */
    boolean hasVariable(SolverVariable v) {
        return variables.contains(v);
    }

    /**
     * Defines the row as {@code v = value}, also storing the value on the variable.
     */
    LinearRow initSubject(SolverVariable v, int value) {
        // Also writes the value onto the variable's j field, and marks the row set.
        subject = v;
        subject.j = value;
        constant = value;
        isSet = true;
        return this;
    }

    /**
     * Sets the constant to the absolute value and adds {@code v} with -1, or with 1 for a negative value.
     */
    public LinearRow addTerm(SolverVariable v, int value) {
        // Example: value -3 gives constant 3 and v with coefficient 1; value 3 gives constant 3
        // and v with coefficient -1.
        if (value < 0) {
            constant = value * -1;
            variables.add(v, 1);
        } else {
            constant = value;
            variables.add(v, -1);
        }
        return this;
    }

    /**
     * Adds {@code variableB - variableA} with the value as constant; a negative value inverts the signs.
     */
    public LinearRow setEquality(SolverVariable variableA, SolverVariable variableB, int value) {
        boolean inverse = false;
        // A zero value leaves the constant as it was; it is not reset here.
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                inverse = true;
            }
            constant = value;
        }
        // Example: value -4 gives constant 4, variableA with 1 and variableB with -1.
        if (!inverse) {
            variables.add(variableA, -1f);
            variables.add(variableB, 1f);
        } else { // take care of inversion
            variables.add(variableA, 1f);
            variables.add(variableB, -1f);
        }
        return this;
    }

    /**
     * Adds {@code v} with the given weight as coefficient.
     */
    LinearRow addWeightedTerm(SolverVariable v, int weight) {
        variables.add(v, weight);
        return this;
    }

    /**
     * Adds {@code -a + b + c} with the value as constant; a negative value inverts the signs.
     */
    public LinearRow setSumOfThree(SolverVariable a, SolverVariable b, SolverVariable c, int value) {
        // Same sign rule as setEquality: a value of -2 gives constant 2, with a at 1, b at -1 and
        // c at -1.
        boolean inverse = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                inverse = true;
            }
            constant = value;
        }
        if (!inverse) {
            variables.add(a, -1f);
            variables.add(b, 1f);
            variables.add(c, 1f);
        } else { // take care of inversion
            variables.add(a, 1f);
            variables.add(b, -1f);
            variables.add(c, -1f);
        }
        return this;
    }

    /**
     * Adds {@code -a + b - c} with the value as constant; a negative value inverts the signs.
     */
    public LinearRow setDifferenceOfThree(SolverVariable a, SolverVariable b, SolverVariable c, int value) {
        // Same sign rule, with c carrying the opposite sign of b in both branches.
        boolean inverse = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                inverse = true;
            }
            constant = value;
        }
        if (!inverse) {
            variables.add(a, -1f);
            variables.add(b, 1f);
            variables.add(c, -1f);
        } else { // take care of inversion
            variables.add(a, 1f);
            variables.add(b, -1f);
            variables.add(c, 1f);
        }
        return this;
    }

    public LinearRow setRatio(float mw, float mh, float dw, SolverVariable x1, int start1, SolverVariable x2, int end1, SolverVariable y1, int start2, SolverVariable y2, int end2) {
        // mh == 0 would divide by zero in the ratio below, so those inputs take the unscaled form.
        if ( mh == 0 || mw == dw) {
            // no usable ratio: both pairs weigh the same
            constant = - start1 - end1 + start2 + end2;
            variables.add(x1, 1);
            variables.add(x2, -1);
            variables.add(y2, 1);
            variables.add(y1, -1);
        } else {
            // Algebraically equal to mw / dw. Example: mw 2, mh 1 and dw 4 give 0.5, so y1 and y2
            // enter at -0.5 and 0.5, and the constant is -start1 - end1 + 0.5 * start2 + 0.5 *
            // end2.
            float ratio = (mw / mh) / (dw / mh);
            constant = - start1 - end1 + (ratio * start2) + (ratio * end2);
            variables.add(x1, 1);
            variables.add(x2, -1);
            variables.add(y2, ratio);
            variables.add(y1, -ratio);
        }
        return this;
    }

    LinearRow setBarrierRow(SolverVariable n, SolverVariable solverVariable, int startGap, float skip, SolverVariable solverVariable1, SolverVariable solverVariable2, int endGap) {
        // Checked before skip. When solverVariable and solverVariable1 are the same object, skip
        // and both gaps are ignored and the row is n + solverVariable2 - 2 * solverVariable.
        if (solverVariable == solverVariable1) {
            variables.add(n, 1);
            variables.add(solverVariable2, 1);
            variables.add(solverVariable, -2);
        } else if (skip == 0.5f) {
            variables.add(n, 1);
            variables.add(solverVariable, -1);
            variables.add(solverVariable1, -1);
            variables.add(solverVariable2, 1);
            // The gaps are applied only if at least one is positive; otherwise the earlier
            // constant stays.
            if (startGap > 0 || endGap > 0) {
                constant = (-startGap + endGap);
            }
        } else if (skip <= 0f) {
            // For a skip of 0 or less, only n and solverVariable take part, with startGap as the
            // constant.
            variables.add(n, -1);
            variables.add(solverVariable, 1);
            constant = startGap;
        } else if (skip >= 1.0f) {
            // For a skip of 1 or more, n is left out and endGap is the constant.
            variables.add(solverVariable1, -1);
            variables.add(solverVariable2, 1);
            constant = endGap;
        } else {
            // Example with skip 0.25: the coefficients are 0.75, -0.75, -0.25 and 0.25. With gaps,
            // the constant is -0.75 * startGap + 0.25 * endGap.
            variables.add(n, (1 - skip) * 1f);
            variables.add(solverVariable, -1 * (1 - skip));
            variables.add(solverVariable1, -1 * skip);
            variables.add(solverVariable2, 1f * skip);
            if (startGap > 0 || endGap > 0) {
                constant = (-startGap * (1 - skip) + endGap * skip);
            }
        }

        return this;
    }

    /**
     * Creates a row of the form variableA == variableB
     */
    public LinearRow setSimpleEquality(SolverVariable variableA, SolverVariable variableB) {
        variables.add(variableA, 1f);
        variables.add(variableB, -1f);
        return this;
    }

    LinearRow setWeightedEquality(SolverVariable withGoodness, SolverVariable nomincalVirtual, SolverVariable startGap, float skipGap) {
        // Example with skipGap 0.3: withGoodness at -1, nomincalVirtual at 0.7, startGap at 0.3.
        float a = 1f - skipGap;
        variables.add(withGoodness, -1f);
        variables.add(nomincalVirtual, a);
        variables.add(startGap, skipGap);
        return this;
    }

    /**
     * Adds {@code -newDimPos + leftDimensionEdge + percent * (newDimensionPrevPos - startingDimensionEdge)}.
     */
    public LinearRow setWeightedSum(SolverVariable newDimPos, SolverVariable leftDimensionEdge, SolverVariable newDimensionPrevPos, SolverVariable startingDimensionEdge, float percent) {
        variables.add(newDimPos, -1f);
        variables.add(leftDimensionEdge, 1f);
        variables.add(newDimensionPrevPos, percent);
        variables.add(startingDimensionEdge, -percent);
        return this;
    }

    /**
     * Counts 4 bytes when a subject is set, plus 8 fixed bytes, then adds the size of the term
     * storage.
     */
    int estimateSize() {
        int sizeInBytes = 0;
        if (subject != null) {
            sizeInBytes += 4;
        }
        sizeInBytes += 4;
        sizeInBytes += 4;
        sizeInBytes += variables.getSizeInBytes();
        return sizeInBytes;

    }
    /**
     * The row work is delegated to ArrayRowVariables; the result is always true.
     */
    boolean updateFrom(LinearRow linearRow) {
        variables.updateFromRow(this, linearRow);
        return true;
    }

    /**
     * Negating the constant is paired with invert() on the terms, so the row keeps a non-negative
     * constant.
     */
    void ensurePositiveConstant() {
        if (constant < 0f) {
            constant *= -1;
            variables.invert();
        }
    }
    void simplify() {

        // ArrayRowVariables chooses the pivot; with no candidate, the row keeps its current
        // subject.
        SolverVariable pickedVariable = variables.pickPivot();
        if (pickedVariable != null) {
            substitute(pickedVariable);
        }
        // A row left with no terms is marked set.
        if (variables.size == 0) {
            isSet = true;
        }
    }
    void substitute(SolverVariable pivotCandidate) {
        // Moves the old subject to the right side: x = c + t becomes 0 = c + t - x.
        if (subject != null) {
            variables.add(subject, -1);
            subject = null;
        }
        float amount_rs = variables.getCoefficient(pivotCandidate) * -1.0f; // re-express in terms of the pivot
        variables.add(pivotCandidate, amount_rs); // cancels the pivot's term so it leaves the term list
        subject = pivotCandidate;
        // When the computed amount is already 1, no scaling is needed.
        if (amount_rs == 1) {
            return;
        }
        // Example: for 0 = 6 + 2p + 4q with pivot p, amount_rs is -2 and the constant becomes -3.
        // The terms are then passed to divideByAmount with -2, giving p = -3 - 2q.
        constant /= amount_rs;
        variables.divideByAmount(amount_rs);
    }
}
