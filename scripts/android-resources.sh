#!/usr/bin/env bash
# The Android part of the Maven build, for a machine with no Android SDK: unzips the AARs that Maven
# resolved (their list is the first argument), puts their classes into target/classes, links their res
# and the app's with aapt2 against Debian's framework-res.apk into target/resources.ap_, and writes
# R.java for the app and, with only its own symbols, for the package of each AAR. The classes of the
# AARs that only the tests use (their list is the second argument) go into target/test-classes.
set -euo pipefail
list=$1
testList=$2
target=$3
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$gen"

flats=()
declare -A symbols
while read -r -d: aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    aar=${aar%$'\n'}
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
        done
        if [ -d "$dir/res" ]; then
            aapt2 compile --dir "$dir/res" -o "$dir.flata"
        fi
    fi
    [ -f "$dir.flata" ] && flats+=(-R "$dir.flata")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        symbols[$pkg]="${symbols[$pkg]:-} $dir/R.txt"
    fi
done < "$list"

mkdir -p "$target/test-classes"
while read -r -d: aar || [ -n "$aar" ]; do
    aar=${aar%$'\n'}
    [ -n "$aar" ] && ! grep -qF "$aar" "$list" || continue
    dir=$aars/test-$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/test-classes"
    fi
done < "$testList"

rm -rf "$gen" "$aars/app.flata"
mkdir -p "$gen"
aapt2 compile --dir "$root/src/main/res" -o "$aars/app.flata"
aapt2 link -o "$target/resources.ap_" --manifest "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --no-version-vectors \
    "${flats[@]}" -R "$aars/app.flata" -A "$root/src/main/assets" \
    --java "$gen" --output-text-symbols "$target/R.txt"

# Each library reads its own R: the symbols of its R.txt with the values the link gave them.
for pkg in "${!symbols[@]}"; do
    out=$gen/${pkg//.//}
    mkdir -p "$out"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; line[key] = $0; next }
        { key = $2 " " $3; if (!(key in seen) && (key in line)) { seen[key] = 1; byType[$2] = byType[$2] "\n" line[key] } }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (type in byType) {
                print "    public static final class " type " {"
                n = split(byType[type], rows, "\n")
                for (i = 1; i <= n; i++) {
                    if (rows[i] == "") continue
                    split(rows[i], f, " ")
                    value = rows[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
                    print "        public static final " f[1] " " f[3] " = " value ";"
                }
                print "    }"
            }
            print "}"
        }' "$target/R.txt" ${symbols[$pkg]} > "$out/R.java"
done
