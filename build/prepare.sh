#!/usr/bin/env bash
# Runs at generate-sources (see pom.xml): puts the AARs' classes on the class path, links the app's and the
# libraries' resources with Debian's aapt2 into target/res.apk and the R classes, stages the sources that the
# build compiles (src/main/java minus build/left-out.txt, and stubs/java) and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
mkdir -p "$t/aar" "$t/res-compiled" "$t/classes"

# 1. Each AAR unpacked once; its classes (and libs/*.jar) into target/classes.
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        touch "$dir/.done"
    fi
    if [ ! -f "$t/classes/.aar-$name" ]; then
        rm -f "$t/aar-classes.list"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # (11: the jar holds nothing but its manifest)
            [ ! -f "$jar" ] || unzip -qq -o "$jar" -x META-INF/MANIFEST.MF -d "$t/classes" || [ $? -eq 11 ]
        done
        touch "$t/classes/.aar-$name"
    fi
done
# The app's own classes are compiled into target/classes too: drop those of an earlier build, so that a file
# taken out of the build can't be found there (everything but the AARs' classes goes).
if [ ! -s "$t/aar-classes.list" ]; then
    for jar in "$t"/aar/*/classes.jar "$t"/aar/*/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -Z1 "$jar" 2>/dev/null || true
    done | grep -v '/$' | sed 's|^|./|' | sort -u > "$t/aar-classes.list"
    find "$t/classes" -maxdepth 1 -name '.aar-*' -printf './%f\n' | sort >> "$t/aar-classes.list"
    sort -u -o "$t/aar-classes.list" "$t/aar-classes.list"
fi
(cd "$t/classes" && find . -type f | sort | comm -23 - "$t/aar-classes.list" | xargs -r rm -f)

# 2. The framework's resource table for aapt2's -I: android-all 13's (see pom.xml), zipped as an apk.
fw=$t/framework/android.apk
if [ ! -f "$fw" ]; then
    rm -rf "$t/framework/x"
    unzip -q -o "$t/framework/android-all-res.jar" resources.arsc AndroidManifest.xml -d "$t/framework/x"
    (cd "$t/framework/x" && zip -q -0 "$fw" resources.arsc AndroidManifest.xml)
fi

# 3. Each library's resources compiled once, the app's every time.
libs=()
extra=(sc.stamp.appmaker.template)
for dir in "$t"/aar/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        out=$t/res-compiled/$name.zip
        [ -f "$out" ] || aapt2 compile --dir "$dir/res" -o "$out"
        libs+=(-R "$out")
    fi
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -f "$t/res-compiled/app.zip"
assets=()
[ ! -d src/main/assets ] || assets=(-A src/main/assets)
aapt2 compile --dir src/main/res -o "$t/res-compiled/app.zip"

# 4. The sources that the build compiles.
rm -rf "$t/staged"
mkdir -p "$t/staged"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
    | grep -vxF -f <(grep -v '^#' build/left-out.txt | sed '/^$/d; s|^src/main/java/||') \
    | (cd src/main/java && xargs cp --parents -t "$t/staged")
# The stand-ins for outside libraries that the registry doesn't serve (see README).
[ ! -d stubs/java ] || cp -r stubs/java/. "$t/staged/"

# 5. Link: res.apk for Robolectric, R for the app, its template package and each library.
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R "$t/res-compiled/app.zip" \
    --auto-add-overlay --java "$t/staged" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    "${assets[@]}" -o "$t/res.apk"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/res.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=$app_pkg
EOF
